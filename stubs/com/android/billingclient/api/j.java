// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import java.util.List;

/** Product details query result: a the billing result, b the details. */
public class j {
    public d_2 a;
    public List<ProductDetails> b;

    public j(d_2 a, List<ProductDetails> b) {
        this.a = a;
        this.b = b;
    }
}
