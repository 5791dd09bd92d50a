// Stand-in for GMS measurement flags under obfuscated names (constant defaults: analytics is a no-op).
package com.google.android.gms.internal.measurement;

public final class e8_2 implements f8_2 {
    public static final MeasurementFlag b = new MeasurementFlag(Boolean.FALSE);
}
