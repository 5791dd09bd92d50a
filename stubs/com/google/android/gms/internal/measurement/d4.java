// Stand-in for Google Play services measurement (obfuscated holder reused by the app: mode, x, y).
package com.google.android.gms.internal.measurement;

public class d4 {
    public final int a;
    public Object x;
    public Object y;

    public d4(int a, boolean unused) {
        this.a = a;
    }
}
