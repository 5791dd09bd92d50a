// Stand-in for Play In-App Updates (com.google.android.play.core.appupdate), obfuscated file helper reused by the app.
package com.google.android.play.core.appupdate;

import java.io.File;

public class k_2 {
    /** The file's length in bytes (0 when it does not exist). */
    public static long a(File file) {
        return file.length();
    }
}
