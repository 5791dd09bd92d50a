// Stand-in for GMS measurement internals under obfuscated names (analytics is a no-op).
package com.google.android.gms.internal.measurement;

public interface k5_2 {
}
