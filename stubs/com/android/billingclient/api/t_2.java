// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

/** Fixed billing results. */
public final class t_2 {
    public static final d_2 c = new d_2(3, "Billing service unavailable on device.");
    public static final d_2 d = new d_2(5, "Client is already in the process of connecting to billing service.");
    public static final d_2 e = new d_2(5, "Invalid product type.");
    public static final d_2 f = new d_2(-2, "Client does not support extra params.");
    public static final d_2 i = new d_2(0, "");
    public static final d_2 j = new d_2(-1, "Service connection is disconnected.");
    public static final d_2 k = new d_2(-3, "Timeout communicating with service.");
    public static final d_2 l = new d_2(-2, "Client does not support subscriptions.");
    public static final d_2 m = new d_2(-2, "Client does not support multi-item purchases.");
    public static final d_2 n = new d_2(-2, "Client does not support offer_id_token.");
    public static final d_2 o = new d_2(-2, "Client does not support ProductDetails.");
    public static final d_2 q = new d_2(-2, "Client does not support get purchase history.");

    private t_2() {}

    public static d_2 a(int code, String message) {
        return new d_2(code, message);
    }
}
