/*
 * Single-method callback that delivers a result as an untyped Object.
 */
package instagram.panocut.utils;

public interface ResultCallback {
    void onResult(Object obj);
}
