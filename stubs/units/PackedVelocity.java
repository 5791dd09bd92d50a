// Stand-in for Compose UI's Velocity (two floats packed in a long: x high, y low) under the name the code uses.
package units;

public final class PackedVelocity {
    private PackedVelocity() {}

    public static float getX(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float getY(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    public static String format(long packed) {
        return "(" + getX(packed) + ", " + getY(packed) + ") px/sec";
    }
}
