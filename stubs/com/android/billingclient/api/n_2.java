// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import android.os.Bundle;
import java.util.concurrent.Callable;

/**
 * A service call queued on the client: kind 2 queries the purchases of a product type (first) for
 * the listener (second), kind 3 asks for a buy intent of a product (first) of a type (second). It
 * runs only on a connected client, that is with testPaid on (see a_2).
 */
public class n_2 implements Callable<Object> {
    private final a_2 client;
    private final int kind;
    private final Object first;
    private final Object second;

    public n_2(a_2 client, int kind, Object first, Object second) {
        this.client = client;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        if (!a_2.testPaid) {
            return null;
        }
        if (kind == 2 && second instanceof sh.h_2) {
            ((sh.h_2) second).v(t_2.i, new java.util.ArrayList<Object>(client.testPurchasesOf(first)));
            return null;
        }
        if (kind == 3) {
            client.reportTestPurchase((String) first, (String) second);
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            return bundle;
        }
        return null;
    }
}
