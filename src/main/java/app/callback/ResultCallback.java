/*
 * Callback contract that hands a StateData value to its receiver through deliver.
 */
package app.callback;

import app.installation.StateData;

public interface ResultCallback {
    void deliver(StateData delivery);
}
