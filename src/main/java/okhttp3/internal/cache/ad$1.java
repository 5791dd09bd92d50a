package okhttp3.internal.cache;

import android.content.Context;

/**
 * A captured pair that BillingUtils and CompatHelper read: f$0 a string, f$1 a context.
 */
public final class ad$1 {
    public final String f$0;
    public final Context f$1;

    public ad$1(String f$0, Context f$1) {
        this.f$0 = f$0;
        this.f$1 = f$1;
    }
}
