// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

/** A service call queued on the client; without a bound service it yields no bundle. */
public class n_2 implements Callable<Object> {
    public n_2(a_2 client, int kind, Object first, Object second) {}

    @Override
    public Object call() {
        return null;
    }
}
