// Stand-in for Kotlin's coerceAtMost / coerceAtLeast on floats under the name the code uses.
package mathutils;

public final class ThemeUtils {
    private ThemeUtils() {}

    public static float clampPositive(float value, float max) {
        return Math.min(value, max);
    }

    public static float clampNegative(float value, float min) {
        return Math.max(value, min);
    }
}
