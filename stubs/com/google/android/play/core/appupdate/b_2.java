// Stand-in for Play In-App Updates (com.google.android.play.core.appupdate), obfuscated helper reused by the app.
package com.google.android.play.core.appupdate;

import java.util.Collections;
import java.util.List;

public final class b_2 {
    private b_2() {}

    /** A list of the one element. */
    public static <T> List<T> o(T element) {
        return Collections.singletonList(element);
    }
}
