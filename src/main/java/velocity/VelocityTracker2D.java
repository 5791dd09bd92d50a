/*
 * Tracks velocity in two dimensions by feeding each packed position into separate x and y trackers
 * and combining their results into one packed value. Both trackers use Lsq2 on non-differential
 * axes.
 */
package velocity;

import androidx.compose.ui.input.pointer.util.VelocityTracker1D$Strategy;

import checks.ValueChecks;
import collections.ArrayUtils;
import units.PackedVelocity;

public final class VelocityTracker2D {
    public long lastEventTime;
    public final VelocityTracker1D xTracker;
    public final VelocityTracker1D yTracker;

    public VelocityTracker2D() {
        VelocityTracker1D$Strategy strategy = VelocityTracker1D$Strategy.Lsq2;
        this.xTracker = new VelocityTracker1D(false, strategy);
        this.yTracker = new VelocityTracker1D(false, strategy);
    }

    // The position is packed as two floats: x in the high 32 bits, y in the low 32 bits.
    public final void addPosition(long j, long j2) {
        this.xTracker.addSample(j, Float.intBitsToFloat((int) (j2 >> 32)));
        this.yTracker.addSample(j, Float.intBitsToFloat((int) (j2 & 0xffffffffL)));
    }

    public final long calculateVelocity(long j) {
        // Warns when either component of the packed maximum is not positive, NaN included, and
        // then goes on computing.
        if (!(PackedVelocity.getX(j) > 0.0f) || !(PackedVelocity.getY(j) > 0.0f)) {
            ValueChecks.warn("maximumVelocity should be a positive value. You specified=" + PackedVelocity.format(j));
        }
        return com.google.android.play.core.appupdate.b_2.b(this.xTracker.calculateVelocity(PackedVelocity.getX(j)), this.yTracker.calculateVelocity(PackedVelocity.getY(j)));
    }

    public final void resetTracking() {
        VelocityTracker1D velocityTracker1D = this.xTracker;
        // Clearing the samples and setting index back to 0 makes the next sample land in slot 1
        // again, as on a new tracker.
        ArrayUtils.clear(velocityTracker1D.samples);
        velocityTracker1D.index = 0;
        VelocityTracker1D velocityTracker1D2 = this.yTracker;
        ArrayUtils.clear(velocityTracker1D2.samples);
        velocityTracker1D2.index = 0;
        this.lastEventTime = 0L;
    }
}
