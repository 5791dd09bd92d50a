// Stand-in for GMS measurement internals under obfuscated names (analytics is a no-op).
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

/** String filter: w = has match type, p = match type, v = has expression, r = expression, t = case sensitive, o = list size, s = list. */
public class x1_2 {
    public boolean w() { return false; }
    public zzfo$zzf$zzb p() { return zzfo$zzf$zzb.UNKNOWN_MATCH_TYPE; }
    public boolean v() { return false; }
    public String r() { return ""; }
    public boolean t() { return false; }
    public int o() { return 0; }
    public List<String> s() { return Collections.emptyList(); }
}
