// Stand-in for GMS measurement internals under obfuscated names (analytics is a no-op).
package com.google.android.gms.measurement.internal;

/** Consent state. */
public enum zzjh {
    UNINITIALIZED, POLICY, DENIED, GRANTED
}
