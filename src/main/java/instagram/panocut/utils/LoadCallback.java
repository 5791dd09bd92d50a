/*
 * Callback for a load operation: its start, its success, or a failure with its exception.
 */
package instagram.panocut.utils;

public interface LoadCallback {
    void onError(Exception exc);

    void onStart();

    void onSuccess();
}
