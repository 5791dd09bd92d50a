/*
 * Ad event callback whose onEvent ignores every event it receives.
 */
package instagram.panocut.adnetwork;

import ads.AdEvent;
import ads.AdEventCallback;

public final class AdEventAdapter extends AdEventCallback {

    @Override
    public void onEvent(AdEvent data) {
    }
}
