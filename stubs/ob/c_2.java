// Stand-in for Firebase components/heartbeat/platform-info/Crashlytics names under obfuscated packages (no-op).
package ob;

import android.content.Context;
import java.util.concurrent.Executor;

/** DefaultHeartBeatController: records nothing. */
public class c_2 {
    public c_2(Context context, String persistenceKey, Object storageProvider, Object userAgentProvider, Executor executor) {}
}
