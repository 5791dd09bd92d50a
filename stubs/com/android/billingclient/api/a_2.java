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
        return a == 2 && h != null;
    }

    /** Queries product details (queryProductDetails of the library); no service answers here, so nothing is found. */
    public j queryProductDetails(Object productQuery) {
        return new j(d(), null);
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
