// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import java.util.List;

/** Purchases query result: a the billing result, b the purchases. */
public class k_2 {
    public d_2 a;
    public List<Purchase> b;

    public k_2(d_2 a, List<Purchase> b) {
        this.a = a;
        this.b = b;
    }
}
