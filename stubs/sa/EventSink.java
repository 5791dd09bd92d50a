// Stand-in for Crashlytics' analytics event logger under an obfuscated package.
package sa;

import android.os.Bundle;

public interface EventSink {
    void logEvent(Bundle bundle);
}
