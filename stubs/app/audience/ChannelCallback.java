// Stand-in for Google Analytics for Firebase (measurement): the client-side error callback, as the project's copy names it.
package app.audience;

import android.os.Bundle;

public interface ChannelCallback {
    void onClientError(String origin, String name, Bundle params);
}
