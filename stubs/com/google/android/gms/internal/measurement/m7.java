// Stand-in for GMS measurement flags under obfuscated names (constant defaults: analytics is a no-op).
package com.google.android.gms.internal.measurement;

public final class m7 implements n7_2 {
    public static final MeasurementFlag c = new MeasurementFlag(Boolean.FALSE);
}
