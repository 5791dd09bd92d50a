// Stand-in for a Google Play services internal state (renamed package): its context and channel adapter.
package state;

import android.content.Context;

public class AppState {
    public Context context;
    public app.audience.ChannelAdapter channelAdapter;
}
