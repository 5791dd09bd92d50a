/*
 * Closed interval of floats that counts as empty whenever start is not at most endInclusive, which
 * also holds if either bound is NaN. All empty ranges compare equal and share hash code -1, so
 * equals and hashCode stay consistent.
 */
package app.range;

public final class FloatRange {
    public final float endInclusive;
    public final float start;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public final boolean contains(Float value) {
        float value2 = value;
        // For FloatRange(1, 2), 2.0 is inside and 2.1 is not; a null argument throws
        // NullPointerException when unboxed.
        return value2 >= this.start && value2 <= this.endInclusive;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof FloatRange) {
            FloatRange range = (FloatRange) other;
            // All empty ranges are equal
            if (!(this.start <= this.endInclusive) && !(range.start <= range.endInclusive)) {
                return true;
            }
            return this.start == range.start && this.endInclusive == range.endInclusive;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (!(this.start <= this.endInclusive)) {
            return -1;
        }
        return (Float.hashCode(this.start) * 31) + Float.hashCode(this.endInclusive);
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
