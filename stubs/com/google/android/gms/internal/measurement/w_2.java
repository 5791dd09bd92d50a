// Stand-in for Google Play services measurement (obfuscated holder reused by the app: an owner with its
// factory, or an ad unit with a kind and its callback).
package com.google.android.gms.internal.measurement;

public class w_2 {
    public final Object x;
    public final Object y;
    public final int a;

    public w_2(Object owner, Object factory) {
        this.x = owner;
        this.y = factory;
        this.a = 0;
    }

    public w_2(String adUnitId, int kind, Object callback) {
        this.x = adUnitId;
        this.y = callback;
        this.a = kind;
    }
}
