/*
 * Ad state listener that adds nothing to its base class.
 */
package instagram.panocut.adnetwork;

import ads.AdStateListener;

public final class BannerAdAdapter extends AdStateListener {

    public BannerAdAdapter() {
        super();
    }
}
