// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

/** Product details params: a the details, b the offer token. */
public class b_2 {
    public final i a;
    public final String b;

    public b_2(com.google.android.gms.internal.measurement.d4 builder) {
        this.a = (i) builder.x;
        this.b = (String) builder.y;
    }
}
