// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

/**
 * A service call queued on the client: kind 2 queries the purchases of a product type (first) for
 * the listener (second), kind 3 asks for a buy intent of a product (first) of a type (second). No
 * billing service answers here, so it yields nothing.
 */
public class n_2 implements Callable<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    public n_2(a_2 client, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() {
        return null;
    }
}
