// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

/** Billing result: a is the response code, b the debug message. */
public class d_2 {
    public int a;
    public String b;

    public d_2(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
