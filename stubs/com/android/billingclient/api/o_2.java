// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import android.os.Bundle;
import java.util.concurrent.Callable;

/**
 * The buy-intent call. Without a bound service it yields no bundle; with testPaid on (see a_2) the
 * purchase of sku succeeds and is reported to the purchases listener.
 */
public class o_2 implements Callable<Object> {
    private final a_2 client;
    private final String sku;
    private final String skuType;

    public o_2(a_2 client, int code, String sku, String skuType, Object params, android.os.Bundle extras) {
        this.client = client;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public Object call() {
        if (!a_2.testPaid) {
            return null;
        }
        client.reportTestPurchase(sku, skuType);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        return bundle;
    }
}
