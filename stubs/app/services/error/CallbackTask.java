// Stand-in for Google Play services' delayed availability re-check (a handler callback) as the
// project's copy names it: without Play services there is nothing to re-check.
package app.services.error;

import android.content.Context;

public class CallbackTask implements Runnable {
    public final Object owner;
    public final Context context;

    public CallbackTask(Object owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {}
}
