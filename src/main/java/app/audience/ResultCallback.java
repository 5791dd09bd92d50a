/*
 * Adapts a ResponseListener callback into a call on owner.A. It forwards the response code,
 * exception and body, together with the tag and items captured at construction and a fixed true
 * flag; url and headers are not passed on.
 */
package app.audience;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class ResultCallback implements ResponseListener {
    public final int kind;
    public final String tag;
    public final ArrayList items;
    public final com.google.android.gms.measurement.internal.b_2 owner;

    public ResultCallback(com.google.android.gms.measurement.internal.b_2 owner, String tag, ArrayList items, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.items = items;
        this.owner = owner;
    }

    @Override // app.audience.ResponseListener
    public final void onComplete(String url, int responseCode, IOException exception, byte[] body, Map headers) {
        // Both branches make the same call, so the value of kind does not change the behaviour.
        switch (this.kind) {
            case 0:
                this.owner.A(true, responseCode, exception, body, this.tag, this.items);
                return;
            default:
                this.owner.A(true, responseCode, exception, body, this.tag, this.items);
                return;
        }
    }
}
