/*
 * Applies one of two session updates to a MeasurementManager2, chosen by kind. Kind 0 stores value
 * as the session timeout and logs it. Any other kind resets data with value, then gives the host
 * client a new AtomicReference.
 */
package app.audience;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTimeoutTask implements Runnable {
    public final long value;
    public final MeasurementManager2 owner;
    public final int kind;

    public SessionTimeoutTask(MeasurementManager2 owner, long value, int kind) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 needs owner to also be an e7.HostedComponent, or the cast fails.
                e7.HostedComponent component = (e7.HostedComponent) this.owner;
                LongPreference timeout = component.preferences().sessionTimeout;
                long duration = this.value;
                timeout.set(duration);
                component.log().verbose.logWithValue("Session timeout duration set", Long.valueOf(duration));
                return;
            default:
                MeasurementManager2 manager = this.owner;
                long resetValue = this.value;
                // true is passed unchanged to resetData before the client reference is swapped.
                manager.resetData(resetValue, true);
                ((AppHost) manager.host).client().set(new AtomicReference<>());
                return;
        }
    }
}
