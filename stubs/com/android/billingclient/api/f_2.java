// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

/** A pricing phase: a is the formatted price, b the billing period (ISO 8601). */
public class f_2 {
    public String a;
    public String b;

    public f_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
