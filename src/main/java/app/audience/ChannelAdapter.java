/*
 * Implements several unrelated callbacks over a single untyped delegate whose type depends on the
 * constructor used. Each method casts delegate to the type it needs: MeasurementManager2 for
 * client errors, a crash controller for uncaught exceptions, ExtrasBundle for ad extras, a String
 * prefix for logging, and TelemetryData for binder telemetry. A method called on an adapter built
 * for another role fails with ClassCastException. The crash path chains report work onto a shared
 * task queue and blocks until it finishes.
 */
package app.audience;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.internal.TelemetryData;

import adrequest.ExtrasBundle;
import app.graphic.ui.Action;
import app.installation.ReportTask;
import app.installation.ReportUtils;
import channel.ChannelBridge;
import channel.ChannelSession;
import remote.ChannelListener;
import sdk.SdkVersion;
import tasks.ResultCallback;
import tasks.Task;
import telemetry.TaskBinder;
import telemetry.TaskRequest;
import text.BuilderUtils;
import worker.SettingsCache;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

public class ChannelAdapter implements ChannelCallback, ChannelListener {

    /**
     * Set once by a constructor. It stays null for the no-argument constructor, so every
     * cast-and-use method except sendTelemetry then fails.
     */
    public Object delegate;

    public ChannelAdapter(String message) {
        // The resulting String is the tag that logDebug, logError and logInfo cast delegate to and
        // put before each message.
        delegate = androidx.privacysandbox.ads.adservices.java.internal.a_2.i(android.os.Process.myUid(),
                android.os.Process.myPid(), "UID: [", "]  PID: [", "] ").concat(message);
    }

    public ChannelAdapter(int type) {
        // Type 4 builds an ExtrasBundle seeded with one test device. Any other value wraps this
        // adapter in a ChannelBridge.
        switch (type) {
            case 4:
                {
                    ExtrasBundle extrasBundle = new ExtrasBundle();
                    delegate = extrasBundle;
                    // Emulator test device id, removed again when live ads are requested on the emulator
                    extrasBundle.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    return;
                }
            default:
                delegate = new ChannelBridge(this);
                return;
        }
    }

    public ChannelAdapter(Object callback) {
        this.delegate = callback;
    }

    /**
     * Returns null for every index, so callers must handle a missing session.
     */
    public ChannelSession getBridgeAt(int index) {
        return null;
    }

    public ChannelSession getSessionAt(int index) {
        return null;
    }

    public void onChannelEvent(int channelId, ChannelSession sessionId, String eventName, Bundle args) {}

    public boolean onExtraCommand(int channelId, int command, Bundle args) {
        return false;
    }

    public ChannelAdapter() {}

    @Override
    public void onClientError(String origin, String name, Bundle params) {
        // A null or empty origin counts as an internal error. It is logged as event "_err" with
        // origin "auto" at wall-clock time. A non-empty origin throws.
        if (TextUtils.isEmpty(origin)) {
            MeasurementManager2 service = (MeasurementManager2) delegate;
            ((AppHost) service.host).clock.getClass();
            service.logEvent("auto", "_err", params, true, true, System.currentTimeMillis());
        } else {
            ((AppHost) ((MeasurementManager2) delegate).host).getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
    }

    public void handleUncaughtException(com.google.firebase.crashlytics.internal.settings.a_2 settings,
                                        Thread thread, Throwable ex) {
        com.google.firebase.crashlytics.internal.common.a_2 controller =
                (com.google.firebase.crashlytics.internal.common.a_2) delegate;
        // Locking the controller makes concurrent uncaught exceptions get handled one at a time.
        synchronized (controller) {
            String type = "Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
            if (android.util.Log.isLoggable("FirebaseCrashlytics", 3)) {
                android.util.Log.d("FirebaseCrashlytics", type, null);
            }
            long now = System.currentTimeMillis();
            SettingsCache cache = controller.e.a;
            ReportTask worker = new ReportTask(controller, now, ex, thread, settings);
            Task task;
            // Under the cache lock the new report task is chained after the current tail and
            // becomes the new tail. Reports therefore run in submission order on the cache
            // executor.
            synchronized (cache.lock) {
                task = cache.tail.continueWith(cache.executor, new Action(worker, 25));
                cache.tail = task;
            }
            try {
                // Blocks until the report task ends. No exception escapes: a timeout and any other
                // failure are only logged, so the handler returns normally.
                ReportUtils.await(task);
            } catch (TimeoutException e) {
                android.util.Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                android.util.Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    public void onExtrasReceived(Bundle extras) {
        ExtrasBundle eb = (ExtrasBundle) delegate;
        String adapterClass = AdMobAdapter.class.getName();
        // The extras are stored under the adapter's class name before the flag is checked, so they
        // are kept either way.
        eb.extras.putBundle(adapterClass, extras);
        if (AdMobAdapter.class.equals(AdMobAdapter.class)
                && extras.getBoolean("_emulatorLiveAds")) {
            // A missing "_emulatorLiveAds" key reads as false, so the test device stays.
            eb.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    public void logDebug(String format, Object... data) {
        // Checking isLoggable first skips formatting when the level is disabled. The same holds in
        // logError and logInfo.
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", buildLogMessage((String) delegate, format, data));
        }
    }

    public void logError(RemoteException throwable, String format, Object... data) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", buildLogMessage((String) delegate, format, data), throwable);
        }
    }

    public void logInfo(String format, Object... data) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", buildLogMessage((String) delegate, format, data));
        }
    }

    /**
     * With no data the format is used verbatim, so a stray % is harmless. Otherwise it is
     * formatted in Locale.US: "x=%d" with 5 gives "x=5". A bad pattern logs an error and builds a
     * fallback from the raw format and the arguments joined by ", ".
     */
    public static String buildLogMessage(String tag, String format, Object... data) {
        String arg = format;
        if (data.length > 0) {
            try {
                arg = String.format(Locale.US, format, data);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(format), e);
                arg = androidx.room.h0_2.INSTANCE.C(format, " [", TextUtils.join(", ", data), "]");
            }
        }
        return BuilderUtils.concat(tag, " : ", arg);
    }

    @Override
    public void sendTelemetry(Object telemetry, Object callback) {
        try {
            TaskRequest request = (TaskRequest) telemetry;
            ResultCallback task = (ResultCallback) callback;
            TaskBinder binder = (TaskBinder) request.getService();
            Parcel _data = Parcel.obtain();
            _data.writeInterfaceToken(binder.y);
            int version = SdkVersion.version;
            Parcelable telemetryData = (TelemetryData) delegate;
            if (telemetryData == null) {
                _data.writeInt(0);
            } else {
                _data.writeInt(1);
                telemetryData.writeToParcel(_data, 0);
            }
            try {
                binder.x.transact(1, _data, null, 1);
            } finally {
                // Recycled in finally, so the parcel returns to the pool even when transact
                // throws.
                _data.recycle();
            }
            task.setResult(null);
        } catch (RemoteException e) {
            // A RemoteException is rethrown unchanged as an undeclared checked exception rather
            // than wrapped.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so any Throwable passes through. The RuntimeException
        // return type lets callers write "throw sneakyThrow(e)" so the compiler sees the branch
        // end.
        throw (T) thrown;
    }
}
