// Stand-in for the Kotlin stdlib's string concatenation helper under a renamed class.
package text;

public final class BuilderUtils {
    public static String concat(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }
}
