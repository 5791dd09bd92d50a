// Stand-in for GMS measurement flags under obfuscated names (constant defaults: analytics is a no-op).
package com.google.android.gms.internal.measurement;

/** One flag; a() reads its value. */
public final class MeasurementFlag {
    private final Object value;

    public MeasurementFlag(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
