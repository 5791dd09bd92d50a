package app.media;

/**
 * Progress of an animation from 0 to 1: start, each step, end.
 */
public interface ProgressListener {
    void onStart();

    void onUpdate(float progress);

    void onEnd();
}
