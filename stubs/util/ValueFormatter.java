// Stand-in for Dagger (dagger.internal.Preconditions.checkNotNullFromProvides).
package util;

public final class ValueFormatter {
    private ValueFormatter() {}

    public static <T> T check(T value) {
        if (value == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return value;
    }
}
