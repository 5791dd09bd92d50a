// Stand-in for Google Play services Tasks (com.google.android.gms.tasks), renamed package as the app names it.
package v8;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class ExecutorHolder {
    private ExecutorHolder() {}

    public static final Executor mainThread = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };
}
