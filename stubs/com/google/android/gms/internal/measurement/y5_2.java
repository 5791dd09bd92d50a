// Stand-in for GMS measurement internals under obfuscated names (analytics is a no-op).
package com.google.android.gms.internal.measurement;

public interface y5_2 {
}
