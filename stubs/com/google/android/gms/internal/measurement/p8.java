// Stand-in for GMS measurement flags under obfuscated names (constant defaults: analytics is a no-op).
package com.google.android.gms.internal.measurement;

public final class p8 implements m8_2 {
    public static final MeasurementFlag c = new MeasurementFlag(0.0);
    public static final MeasurementFlag e = new MeasurementFlag(0L);
    public static final MeasurementFlag f = new MeasurementFlag("");
}
