/*
 * Integer range whose equality and hash depend only on first and last, ignoring step, with every
 * empty range (first greater than last) equal to EMPTY and hashing to -1.
 */
package app.range;

public final class IntRange extends IntProgression {
    /**
     * First 1 and last 0 make isEmpty true.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (isEmpty() && ((IntRange) other).isEmpty()) {
                return true;
            }
            IntRange intRange = (IntRange) other;
            if (this.first == intRange.first) {
                if (this.last == intRange.last) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For first 2 and last 5 this gives 2 * 31 + 5 = 67; large bounds wrap around silently.
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }
}
