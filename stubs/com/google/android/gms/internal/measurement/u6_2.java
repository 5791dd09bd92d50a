// Stand-in for GMS measurement flags under obfuscated names (constant defaults: analytics is a no-op).
package com.google.android.gms.internal.measurement;

public final class u6_2 implements v6_2 {
    public static final MeasurementFlag d = new MeasurementFlag(Boolean.FALSE);
}
