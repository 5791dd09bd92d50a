// Stand-in for kotlin.ranges.IntProgression as the project's range copy (app.range) names it.
package app.range;

public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.last = endInclusive;
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    @SuppressWarnings("unchecked")
    public java.util.Iterator<Integer> iterator() {
        return new RangeIterator(first, last, step);
    }
}
