// Stand-in for Firebase Crashlytics (custom keys): the keys are dropped.
package com.google.firebase.crashlytics;

public final class CustomKeysAndValues {
    private CustomKeysAndValues() {}

    public static class Builder {
        public Builder putString(String key, String value) {
            return this;
        }

        public CustomKeysAndValues build() {
            return new CustomKeysAndValues();
        }
    }
}
