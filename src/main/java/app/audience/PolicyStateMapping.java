/*
 * Holds a table indexed by enum ordinal that maps four zzjh constants to case numbers 1 through 4
 * for switch statements; entries for other constants stay 0. Each assignment has its own catch, so
 * a constant missing at runtime raises a NoSuchFieldError that is swallowed, and the remaining
 * entries are still filled.
 */
package app.audience;

import com.google.android.gms.measurement.internal.zzjh;

public abstract class PolicyStateMapping {
    public static final int[] $SwitchMap$com$google$android$gms$measurement$internal$zzjh = new int[zzjh.values().length];

    static {
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.POLICY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.GRANTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.UNINITIALIZED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
