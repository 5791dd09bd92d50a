// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import java.util.List;
import org.json.JSONObject;

public class ProductDetails extends i {
    public ProductDetails(JSONObject json, String productId, String productType, OneTime oneTime, List<h_2> offers) {
        super(json, productId, productType, oneTime, offers);
    }
}
