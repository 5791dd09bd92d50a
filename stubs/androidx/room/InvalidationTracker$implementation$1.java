// Stand-in for AndroidX Room: the tracker's onInvalidated callback under its compiled name.
package androidx.room;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InvalidationTracker$implementation$1 implements Function1<Object, Unit> {
    public final Object tracker;

    public InvalidationTracker$implementation$1(Object tracker) {
        this.tracker = tracker;
    }

    @Override
    public Unit invoke(Object tables) {
        return Unit.INSTANCE;
    }
}
