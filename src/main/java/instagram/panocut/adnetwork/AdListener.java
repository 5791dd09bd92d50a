/*
 * Callback for an ad that loads, fails to load, or closes.
 */
package instagram.panocut.adnetwork;

public interface AdListener {

    void onAdLoaded();

    void onAdFailed();

    void onAdClosed();
}
