// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

/** The buy-intent call; without a bound service it yields no bundle. */
public class o_2 implements Callable<Object> {
    public o_2(a_2 client, int code, String sku, String skuType, Object params, android.os.Bundle extras) {}

    @Override
    public Object call() {
        return null;
    }
}
