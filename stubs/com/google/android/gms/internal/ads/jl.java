// Stand-in for OkHttp's Http1ExchangeCodec under a merged obfuscated name (a = state, b = source, d = connection, e = sink).
package com.google.android.gms.internal.ads;

public class jl {
    public int a;
    public Object b;
    public Object d;
    public Object e;
}
