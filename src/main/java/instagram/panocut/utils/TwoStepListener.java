/*
 * Listener with one callback for a first step and one for a second step.
 */
package instagram.panocut.utils;

public interface TwoStepListener {
    void onFirstStep();

    void onSecondStep();
}
