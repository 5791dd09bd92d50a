/*
 * Performs one of two deferred actions chosen by kind. Kind 0 refreshes a StorageService-backed
 * owner and records the elapsed-realtime clock; any other kind starts an upload through an
 * UploadController.
 */
package app.audience;

import android.os.SystemClock;

public final class DelayedTask extends DelayedRunnable {
    public final Object target;
    public final int kind;

    public DelayedTask(Object target, ComponentHost host, int kind) {
        super(host);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute() {
        // target must match kind: a mismatched pair fails with ClassCastException at the cast.
        switch (kind) {
            case 0:
                androidx.compose.animation.core.i1_2 owner = (androidx.compose.animation.core.i1_2) target;
                ((StorageService) owner.G).prepare();
                StorageService component = (StorageService) owner.G;
                ((AppHost) component.host).clock.getClass();
                owner.f(false, false, SystemClock.elapsedRealtime());
                AppHost host = (AppHost) component.host;
                TimingTracker tracker = host.timingTracker();
                host.clock.getClass();
                // A second elapsedRealtime reading is taken after owner.f runs, so the tracked
                // value includes that call's time.
                tracker.record(SystemClock.elapsedRealtime());
                return;
            default:
                // Every kind other than 0 lands here, not just 1.
                UploadController controller = (UploadController) target;
                controller.checkReady();
                EventLog log = controller.log();
                log.debug.log("Starting upload from DelayedRunnable");
                controller.manager.startUpload();
                return;
        }
    }
}
