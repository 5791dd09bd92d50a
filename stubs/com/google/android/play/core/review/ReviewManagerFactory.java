// Stand-in for Play In-App Review (com.google.android.play.core.review).
package com.google.android.play.core.review;

import android.content.Context;

/**
 * The context goes unused here, unlike Play's.
 */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {}

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
