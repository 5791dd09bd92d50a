// Stand-in for Google Play Billing Library (com.android.billingclient): only the members the app calls.
package com.android.billingclient.api;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * The billing client. It never reaches a billing service here: the state a stays below 2 unless a
 * service connection sets it, no purchases exist and no product is found (unpaid).
 * testPaid (false by default; only tests set it) makes it answer as a connected Play Store where
 * every queried product exists and a launched purchase succeeds, acknowledged (see n_2, o_2, c_2).
 * a: 0 disconnected, 1 connecting, 2 connected, 3 closed; b: library version; c: handler;
 * d: holder of the purchases listener (y); e: context; h: service connection;
 * i, k, l, m, n, o, p, u: service capabilities.
 */
public class a_2 {
    public interface PurchasesListener {
        void a(d_2 result, List<Purchase> purchases);
    }

    public interface ConsumeListener {
        void a(d_2 result, String purchaseToken);
    }

    public static class ListenerHolder {
        public Object y;
    }

    /** Test-only switch: when true the client reports the products bought (tests set it, never the app). */
    public static volatile boolean testPaid;

    /** The purchases made while testPaid was on (product id, type), as queryPurchases reports them. */
    static final List<Purchase> testPurchases = new java.util.concurrent.CopyOnWriteArrayList<>();

    public volatile int a;
    public String b = "7.1.1";
    public Handler c = new Handler(Looper.getMainLooper());
    public ListenerHolder d = new ListenerHolder();
    public Context e;
    public ServiceConnection h;
    public boolean i;
    public boolean k;
    public boolean l;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean u;
    private final PurchasesListener listener;

    public a_2(PurchasesListener listener, Context context) {
        this.listener = listener;
        this.d.y = listener;
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether the client is connected. */
    public boolean a() {
        if (testPaid) {
            i = k = l = m = n = o = p = true;
            return true;
        }
        return a == 2 && h != null;
    }

    /** testPaid: records a successful, acknowledged purchase of the product and reports it to the purchases listener. */
    void reportTestPurchase(String productId, String productType) {
        try {
            long now = System.currentTimeMillis();
            org.json.JSONObject json = new org.json.JSONObject()
                    .put("orderId", "GPA.test-" + now)
                    .put("packageName", e.getPackageName())
                    .put("productId", productId)
                    .put("purchaseTime", now)
                    .put("purchaseState", 0)
                    .put("purchaseToken", "test-token-" + productId + "-" + now)
                    .put("acknowledged", true)
                    .put("autoRenewing", BillingClient.ProductType.SUBS.equals(productType))
                    .put("productType", productType);
            Purchase purchase = new Purchase(json.toString());
            testPurchases.add(purchase);
            Object purchasesListener = d.y;
            if (purchasesListener instanceof PurchasesListener) {
                c.post(() -> ((PurchasesListener) purchasesListener).a(t_2.i, java.util.Collections.singletonList(purchase)));
            }
        } catch (org.json.JSONException ignored) {
        }
    }

    /** testPaid: the recorded purchases of one product type. */
    List<Purchase> testPurchasesOf(Object productType) {
        List<Purchase> out = new java.util.ArrayList<>();
        for (Purchase purchase : testPurchases) {
            try {
                if (new org.json.JSONObject(purchase.getOriginalJson()).optString("productType").equals(productType)) {
                    out.add(purchase);
                }
            } catch (org.json.JSONException ignored) {
            }
        }
        return out;
    }

    /** testPaid: product details for a queried product (a one-time offer, or one subscription offer). */
    public static ProductDetails testDetails(String packageName, String productId, String productType) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("productId", productId).put("type", productType).put("packageName", packageName);
        } catch (org.json.JSONException ignored) {
        }
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            List<f_2> phases = java.util.Collections.singletonList(new f_2("$4.99", "P1M"));
            return new ProductDetails(json, productId, productType, null,
                    java.util.Collections.singletonList(new h_2("test-offer-" + productId, phases)));
        }
        return new ProductDetails(json, productId, productType, new i.OneTime("$9.99", "test-offer-" + productId), null);
    }

    public Handler b() {
        return c;
    }

    /** Reports a billing result to the purchases listener, with no purchases. */
    public void c(d_2 result) {
        if (listener != null) {
            c.post(() -> listener.a(result, null));
        }
    }

    /** The result that matches the current connection state. */
    public d_2 d() {
        return a() ? t_2.i : t_2.j;
    }

    /** Queues a service call; without a bound service nothing is queued and null is returned. */
    public Future<?> e(Callable<?> call, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (!a()) {
            return null;
        }
        java.util.concurrent.FutureTask<Object> task = new java.util.concurrent.FutureTask<>(() -> call.call());
        new Thread(task).start();
        return task;
    }

    /** Logs a failure entry (dropped). */
    public void f(r_2 entry) {}

    /** Logs a success entry (dropped). */
    public void g(r_2 entry) {}

    public void consumeAsync(ConsumeParams params, ConsumeListener consumeListener) {
        d_2 result = a() ? t_2.i : t_2.j;
        c.post(() -> consumeListener.a(result, params.getPurchaseToken()));
    }
}
