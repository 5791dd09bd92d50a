// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

/** Product builder: x the product id, y the product type. */
public class l_2 {
    public String x;
    public String y;

    public l_2(int unused) {}
}
