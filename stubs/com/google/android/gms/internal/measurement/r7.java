// Stand-in for GMS measurement flags under obfuscated names (constant defaults: analytics is a no-op).
package com.google.android.gms.internal.measurement;

public final class r7 implements o7_2 {
    public static final MeasurementFlag a = new MeasurementFlag(Boolean.FALSE);
}
