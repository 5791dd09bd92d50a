// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONObject;

/**
 * Product details: b the JSON, c the product id, d the product type, f and g the serialized doc
 * ids, h the subscription offers (null for one-time products).
 */
public class i {
    public JSONObject b;
    public String c;
    public String d;
    public String f = "";
    public String g;
    public List<h_2> h;
    private final OneTime oneTime;

    public i(JSONObject json, String productId, String productType, OneTime oneTime, List<h_2> offers) {
        this.b = json;
        this.c = productId;
        this.d = productType;
        this.oneTime = oneTime;
        this.h = offers;
    }

    /** The one-time purchase offer, or null. */
    public OneTime a() {
        return oneTime;
    }

    public OneTime getOneTimePurchaseOfferDetails() {
        return oneTime;
    }

    public String getProductId() {
        return c;
    }

    public String getProductType() {
        return d;
    }

    /** One-time offer: a is the formatted price, b the offer token. */
    public static class OneTime {
        public String a;
        public String b;

        public OneTime(String a, String b) {
            this.a = a;
            this.b = b;
        }

        public String getFormattedPrice() {
            return a;
        }
    }
}
