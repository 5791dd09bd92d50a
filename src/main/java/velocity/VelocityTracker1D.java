/*
 * Estimates the velocity of one value over time from its most recent samples, kept in a 20-slot
 * circular buffer. addSample overwrites the oldest slot and leaves index on the newest.
 * calculateVelocity walks backwards from there, collects the samples that are recent and closely
 * spaced, and fits them with the Impulse or Lsq2 strategy. It then scales the result by 1000 and
 * bounds it by the given maximum. The differential flag changes how Impulse reads values and
 * cannot be combined with Lsq2.
 */
package velocity;

import androidx.compose.ui.input.pointer.util.VelocityTracker1D$Strategy;

import com.google.android.gms.internal.play_billing.s_2;

import kotlin.NoWhenBranchMatchedException;

import checks.ValueChecks;
import mathutils.ThemeUtils;

public final class VelocityTracker1D {
    public final DataPointAtTime[] samples;
    public final VelocityTracker1D$Strategy strategy;
    public final boolean differential;
    /**
     * Fewest collected samples needed for a nonzero result: 2 for Impulse, 3 for Lsq2.
     */
    public final int minPoints;
    /**
     * Scratch arrays refilled on each calculateVelocity call, newest sample first. values holds
     * the sample values, and durations holds their times relative to the newest sample, which are
     * 0 or below.
     */
    public final float[] values = new float[20];
    public final float[] durations = new float[20];
    public final float[] solution = new float[3];
    public int index = 0;

    public VelocityTracker1D() {
        this(true, VelocityTracker1D$Strategy.Impulse);
    }

    public VelocityTracker1D(boolean z, VelocityTracker1D$Strategy strategy) {
        this.differential = z;
        this.strategy = strategy;
        if (z && strategy.equals(VelocityTracker1D$Strategy.Lsq2)) {
            throw new IllegalStateException("Lsq2 not (yet) supported for differential axes");
        }
        switch (strategy) {
            case Impulse:
                this.minPoints = 2;
                break;
            case Lsq2:
                this.minPoints = 3;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.samples = new DataPointAtTime[20];
    }

    public final void addSample(long j, float f) {
        // The index advances before the write, so on a fresh tracker the first sample lands in
        // slot 1 and index always names the newest sample. Each slot is allocated once and then
        // reused.
        int i = (this.index + 1) % 20;
        this.index = i;
        DataPointAtTime dataPointAtTime = this.samples[i];
        if (dataPointAtTime == null) {
            dataPointAtTime = new DataPointAtTime();
            this.samples[this.index] = dataPointAtTime;
        }
        dataPointAtTime.timestamp = j;
        dataPointAtTime.dataPoint = f;
    }

    public final float calculateVelocity(float f) {
        float f2;
        // Written as !(f > 0) so that NaN also triggers the warning; the calculation goes on
        // regardless.
        if (!(f > 0.0f)) {
            ValueChecks.warn("maximumVelocity should be a positive value. You specified=" + f);
        }
        float f3 = 0.0f;
        int i = 0;
        int i2 = this.index;
        DataPointAtTime[] dataPointAtTimeArr = this.samples;
        DataPointAtTime dataPointAtTime = dataPointAtTimeArr[i2];
        if (dataPointAtTime != null) {
            DataPointAtTime dataPointAtTime2 = dataPointAtTime;
            while (true) {
                DataPointAtTime dataPointAtTime3 = dataPointAtTimeArr[i2];
                if (dataPointAtTime3 == null) {
                    break;
                }
                // timestamp is this sample's age relative to the newest sample; abs is its gap to
                // the sample held in dataPointAtTime2.
                float timestamp = ((float) (dataPointAtTime.timestamp - dataPointAtTime3.timestamp)) / 1.0f;
                float abs = ((float) Math.abs(dataPointAtTime3.timestamp - dataPointAtTime2.timestamp)) / 1.0f;
                // For Impulse on a non-differential axis, the reference stays the newest sample,
                // so abs equals the age and the 40 limit caps the window. Otherwise the reference
                // moves to each sample in turn, making abs the gap between neighbours.
                if (this.strategy != VelocityTracker1D$Strategy.Lsq2 && !this.differential) {
                    dataPointAtTime2 = dataPointAtTime;
                } else {
                    dataPointAtTime2 = dataPointAtTime3;
                }
                // The walk stops at a sample older than 100 time units or separated by more than
                // 40. It also stops at an empty slot or after 20 samples, so no slot is read
                // twice.
                if (timestamp > 100.0f || abs > 40.0f) {
                    break;
                }
                this.values[i] = dataPointAtTime3.dataPoint;
                this.durations[i] = -timestamp;
                // Walk backwards through the circular buffer.
                i2 = (i2 == 0 ? 20 : i2) - 1;
                i++;
                if (i >= 20) {
                    break;
                }
            }
            if (i >= this.minPoints) {
                switch (this.strategy) {
                    case Impulse: {
                        // Impulse walks from the oldest collected sample to the newest, turning
                        // each pair's slope into accumulated kinetic energy. Pairs with equal
                        // times are skipped to avoid dividing by zero, and the oldest pair counts
                        // half. Example: times 0, 10, 20 with values 0, 5, 10 give slopes 0.5 and
                        // 0.5. The energy is 0.125 after halving and is then unchanged, so the
                        // result is sqrt(0.25) = 0.5, times 1000 = 500.
                        int i4 = i - 1;
                        float f4 = 0.0f;
                        float f5 = this.durations[i4];
                        int i5 = i4;
                        while (i5 > 0) {
                            int i6 = i5 - 1;
                            float f6 = this.durations[i6];
                            if (f5 != f6) {
                                if (this.differential) {
                                    // On a differential axis only the newer sample's value is
                                    // used, negated, instead of the difference of the two values.
                                    f2 = -this.values[i6];
                                } else {
                                    f2 = this.values[i5] - this.values[i6];
                                }
                                float f7 = f2 / (f5 - f6);
                                // Velocity matching the kinetic energy accumulated so far.
                                float sqrt = Math.signum(f4) * (float) Math.sqrt(Math.abs(f4) * 2);
                                f4 += Math.abs(f7) * (f7 - sqrt);
                                if (i5 == i4) {
                                    f4 *= 0.5f;
                                }
                            }
                            i5--;
                            f5 = f6;
                        }
                        f3 = Math.signum(f4) * (float) Math.sqrt(Math.abs(f4) * 2);
                        // Multiplying by 1000 turns a per-millisecond slope into a per-second one
                        // when timestamps are in milliseconds.
                        f3 *= 1000;
                        break;
                    }
                    case Lsq2:
                        try {
                            float[] fArr = this.solution;
                            // The velocity is read from entry 1 of the solution; if s_2.z throws
                            // IllegalArgumentException, the result stays 0.
                            s_2.z(this.durations, this.values, i, fArr);
                            f3 = fArr[1] * 1000;
                            break;
                        } catch (IllegalArgumentException unused) {
                            break;
                        }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else {
                f3 = 0.0f;
            }
        }
        // Zero and NaN both return 0. Otherwise the sign decides whether the bound passed is the
        // maximum or its negation.
        if (f3 != 0.0f && !Float.isNaN(f3)) {
            if (f3 > 0.0f) {
                return ThemeUtils.clampPositive(f3, f);
            }
            return ThemeUtils.clampNegative(f3, -f);
        }
        return 0.0f;
    }
}
