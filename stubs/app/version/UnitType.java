// Stand-in for kotlin.Unit under the renamed name the project's library copies use (INSTANCE).
package app.version;

public final class UnitType {
    public static final UnitType INSTANCE = new UnitType();

    private UnitType() {}

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
