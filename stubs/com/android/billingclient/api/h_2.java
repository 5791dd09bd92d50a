// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import java.util.List;

/** A subscription offer: a is the offer token, b the pricing phases (b.a lists f_2). */
public class h_2 {
    public String a;
    public Phases b;

    public h_2(String a, List<f_2> phases) {
        this.a = a;
        this.b = new Phases(phases);
    }

    public static class Phases {
        public List<f_2> a;

        public Phases(List<f_2> a) {
            this.a = a;
        }
    }
}
