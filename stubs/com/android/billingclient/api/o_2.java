// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import java.util.concurrent.Callable;

/** The buy-intent call for sku of skuType. No billing service answers here, so it yields no bundle. */
public class o_2 implements Callable<Object> {
    public final String sku;
    public final String skuType;

    public o_2(a_2 client, int code, String sku, String skuType, Object params, android.os.Bundle extras) {
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Object call() {
        return null;
    }
}
