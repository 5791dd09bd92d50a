/*
 * Holds one event's arguments so it can be queued and run later. When run, it passes them
 * unchanged to MeasurementManager2.dispatchEvent. All fields are final, so a queued event cannot
 * change before it runs.
 */
package app.audience;

import android.os.Bundle;

public final class EventRunnable implements Runnable {
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    public final boolean internal;
    public final boolean realtime;
    public final boolean dispatchNow;
    public final MeasurementManager2 service;

    public EventRunnable(MeasurementManager2 service,
                         String origin,
                         String name,
                         long timestamp,
                         Bundle params,
                         boolean internal,
                         boolean realtime,
                         boolean dispatchNow) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.internal = internal;
        this.realtime = realtime;
        this.dispatchNow = dispatchNow;
        this.service = service;
    }

    @Override
    public final void run() {
        String origin = this.origin;
        Bundle params = this.params;
        boolean internal = this.internal;
        boolean realtime = this.realtime;
        // The argument order differs from the constructor: timestamp comes before params here,
        // after name.
        service.dispatchEvent(origin, name, timestamp, params, internal, realtime, dispatchNow);
    }
}
