// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

/** Log entries handed to the client's f/g loggers. */
public final class r_2 {
    public final int reason;
    public final int type;
    public final d_2 result;

    private r_2(int reason, int type, d_2 result) {
        this.reason = reason;
        this.type = type;
        this.result = result;
    }

    public static r_2 a(int reason, int type, d_2 result) {
        return new r_2(reason, type, result);
    }

    public static r_2 c(int type) {
        return new r_2(0, type, null);
    }
}
