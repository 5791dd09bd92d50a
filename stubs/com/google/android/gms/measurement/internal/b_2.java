// Stand-in for GMS measurement internals under obfuscated names (analytics is a no-op).
package com.google.android.gms.measurement.internal;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** The measurement service: z = checkInitialized; A/L = upload results (ignored). */
public class b_2 {
    /** The event store (y) and the config (S()). */
    public app.audience.EventStore y = new app.audience.EventStore(null);
    private final app.audience.ConfigSettings config = new app.audience.ConfigSettings();

    public app.audience.ConfigSettings S() {
        return config;
    }

    public static void z(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public void A(boolean success, int responseCode, Throwable exception, byte[] body, String tag, List items) {}

    public void L(String url, int status, IOException error, byte[] body, Map headers) {}
}
