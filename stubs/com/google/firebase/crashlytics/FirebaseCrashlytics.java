// Stand-in for Firebase Crashlytics: reports nothing.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Keys dropped; Crashlytics would attach them.
     */
    public void setCustomKeys(CustomKeysAndValues keysAndValues) {}
}
