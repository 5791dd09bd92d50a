// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

/** A product to query: a the id, b the type. */
public class m_2 {
    public final String a;
    public final String b;

    public m_2(l_2 builder) {
        this.a = builder.x;
        this.b = builder.y;
    }
}
