// Stand-in for Play In-App Review (com.google.android.play.core.review).
package com.google.android.play.core.review;

import android.app.Activity;
import v8.TaskResult;

/** Answers like a review manager whose flow shows nothing: both calls succeed at once. */
public class ReviewManager {
    public TaskResult requestReviewFlow() {
        TaskResult task = new TaskResult();
        task.setResult(new ReviewInfo());
        return task;
    }

    public TaskResult launchReviewFlow(Activity activity, ReviewInfo info) {
        TaskResult task = new TaskResult();
        task.setResult(null);
        return task;
    }
}
