// Stand-in for GMS measurement internals under obfuscated names (analytics is a no-op).
package com.google.android.gms.internal.measurement;

/** Number filter: u = has comparison type, o = comparison type, v = has value, q = value, x/y = has bounds, r/s = bounds. */
public class u1_2 {
    public boolean u() { return false; }
    public zzfo$zzd$zzb o() { return zzfo$zzd$zzb.UNKNOWN_COMPARISON_TYPE; }
    public boolean v() { return false; }
    public boolean x() { return false; }
    public boolean y() { return false; }
    public String q() { return ""; }
    public String r() { return ""; }
    public String s() { return ""; }
}
