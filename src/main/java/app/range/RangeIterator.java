/*
 * Yields ints from first toward last by step, counting down when step is negative. It ends only
 * when the value equal to last has been returned, so last must be reachable from first in whole
 * steps.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.IteratorMarker;

public final class RangeIterator implements Iterator, IteratorMarker {
    public final int step;
    public final int last;
    public boolean hasNext;
    public int next;

    public RangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = true;
        // With step 2, first 1 and last 5, the values are 1, 3, 5; first 5, last 1, step 1 starts
        // empty, with next set to last.
        if (step > 0 ? first > last : first < last) {
            z = false;
        }
        this.hasNext = z;
        this.next = !z ? last : first;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int nextInt() {
        int value = this.next;
        if (value != this.last) {
            this.next = this.step + value;
        } else {
            // Once last has been returned, or the iterator started empty, a further call throws
            // NoSuchElementException.
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        }
        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }
}
