// Stand-in for GMS measurement flags under obfuscated names (constant defaults: analytics is a no-op).
package com.google.android.gms.internal.measurement;

public final class k8_2 implements l8_2 {
    public static final MeasurementFlag a = new MeasurementFlag(Boolean.FALSE);
}
