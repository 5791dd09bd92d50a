// Stand-in for GMS measurement flags under obfuscated names (constant defaults: analytics is a no-op).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** Holder: x.get() gives the flag set. */
public final class j7_2 {
    public static final Supplier<Object> x = () -> new l7();
}
