// Stand-in for GMS measurement flags under obfuscated names (constant defaults: analytics is a no-op).
package com.google.android.gms.internal.measurement;

public final class c9_2 implements d9_2 {
    public static final MeasurementFlag b = new MeasurementFlag(Boolean.FALSE);
    public static final MeasurementFlag c = new MeasurementFlag(Boolean.FALSE);
    public static final MeasurementFlag e = new MeasurementFlag(Boolean.FALSE);
}
