/*
 * Serves as one shared callback object for several unrelated listener interfaces. The field x
 * holds the target each callback works on, and c selects how the Retrofit callbacks finish. Each
 * override casts x to the type it needs, so an instance only works for the callbacks that match
 * what was stored in x. The session methods c, e and f share state through the controller's
 * preferences: a pending new-session flag set by c or e is cleared only when f starts a session.
 */
package retrofit2

import analytics.AnalyticsEventListener
import android.app.ActivityManager
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import breadcrumbs.BreadcrumbReceiver
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.crashlytics.internal.common.a_2
import crashlog.LogTask
import app.installation.StateData
import crashreport.CrashlyticsWrapper
import kotlinx.coroutines.k_2
import app.audience.ChannelAdapter
import app.audience.MeasurementHost
import measurement.SessionController
import org.json.JSONException
import org.json.JSONObject
import settings.AppSettings
import tasks.ResultCallback
import retrofit2.SettingsCallback
import tasks.SuccessListener
import tasks.Task
import taskutils.TaskResults

class h_2(
    @JvmField var x: Any?,
    @JvmField val c: Int) :
    Callback<Any?>,
    BreadcrumbReceiver,
    AnalyticsEventListener,
    SettingsCallback,
    SuccessListener,
    OnApplyWindowInsetsListener {

    /**
     * The no-argument form leaves x null and sets c to 4, which the Retrofit callbacks treat like
     * any nonzero kind.
     */
    constructor() : this(null, 4)

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun a(bundle: Bundle?, eventName: String): String {
            val json = JSONObject()
            val params = JSONObject().apply {
                for (k in bundle!!.keySet()) {
                    this.put(k, bundle.get(k))
                }
            }

            with(json) {
                this.put("name", eventName)
                this.put("parameters", params)
            }
            return json.toString()
        }
    }

    override fun deliver(handler: StateData?) {
        // Analytics events are dropped while x is still null, so this must run before
        // onAnalyticsEvent can record anything.
        x = handler

        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs",
                null /* Throwable */)
        }

    }

    override fun onAnalyticsEvent(event : Bundle, origin: String) {
        val target = x as StateData?
        if (target != null) {
            try {
                val data = "\$A\$:" + a(event, origin)
                val recorder = target.recorder
                // Breadcrumb time is relative to the recorder's start time
                val time = System.currentTimeMillis() - recorder.startTime

                // The write runs on the recorder's worker queue rather than the calling thread.
                recorder.workers.queue.submit(LogTask(recorder, time, data, 0))
            } catch (e: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.",
                    null /* Throwable */)
            }
        }
    }

    /**
     * On the worker thread, checks whether the stored session has expired now. If so, it marks a
     * new session as pending and starts one immediately only when the process has foreground
     * importance; otherwise the flag waits for a later e call.
     */
    fun c() {
        val controller = x as SessionController

        controller.checkWorkerThread()
        val preferences = controller.preferences()
        val currTime = System.currentTimeMillis()

        val shouldStartNewSessionWithBackgroundActivity = preferences.isSessionExpired(currTime)
        if (shouldStartNewSessionWithBackgroundActivity) {
            controller.preferences().newSessionFlag.set(true)
            var session = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the passed object in place, so importance is read from
            // session afterwards.
            ActivityManager.getMyMemoryState(session)

            val processType = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND

            if (session.importance == processType) {

                controller.logger().info.log("Detected application was in foreground")

                f(System.currentTimeMillis())
            }
        }
    }

    /**
     * Records activity at timestampMillis. An expired session sets the pending flag and resets the
     * host's session state. Then lastActiveTime is updated, and a session starts when the flag is
     * set, whether it was set here or earlier by c.
     */
    fun e(timestampMillis : Long, shouldStartNewSession : Boolean) {
        val controller = x as SessionController
        controller.checkWorkerThread()
        controller.checkInitialized()

        if (controller.preferences().isSessionExpired(timestampMillis)) {
            controller.preferences().newSessionFlag.set(true)
            val measurementHost = controller.host
                as MeasurementHost
            measurementHost.sessionState().reset()
        }

        controller.preferences().lastActiveTime.set(timestampMillis)
        if (controller.preferences().newSessionFlag.get()) {
           this.f(timestampMillis)
        }

    }

    /**
     * Starts a session keyed by whole seconds: for timestampMillis 12345, the _sid property, the
     * stored sessionId and the _s event parameter are all 12. Nothing changes, including the
     * pending flag, when the measurement host is disabled.
     */
    fun f(timestampMillis : Long) {
        val controller = this.x as SessionController

        controller.checkWorkerThread()
        val measurementHost = controller.host as MeasurementHost
        if (!measurementHost.isEnabled()) {
            return
        }

        controller.preferences().lastActiveTime.set(timestampMillis)

        val uptime = SystemClock.elapsedRealtime()
        val logger = controller.logger()
        logger.info.logValue("Session started, time", uptime)

        val timestampSeconds = timestampMillis / 1000
        controller
            .eventLogger()
            .setUserProperty(timestampMillis, timestampSeconds, "auto", "_sid")

        controller
            .preferences()
            .sessionId
            .set(timestampSeconds)

        // Clearing the flag here keeps e from starting the same session again on its next call.
        controller.preferences().newSessionFlag.set(false)

        val sidBundle = Bundle()
        sidBundle.putLong("_sid", timestampSeconds)

        controller
            .eventLogger()
            .logEvent(timestampMillis,sidBundle, "auto", "_s")

        // A non-empty stored reason adds a second event, _ssr, carrying it under _ffr; a null or
        // empty reason logs only _s.
        val previousSession = controller.preferences().sessionReason.get()
        if (!TextUtils.isEmpty(previousSession)) {
            val ssrBundle = Bundle()
            ssrBundle.putString("_ffr", previousSession)

            controller
                .eventLogger()
                .logEvent(timestampMillis,
                    ssrBundle,
                    "auto",
                    "_ssr")
        }

    }

    /**
     * Both branches return an already completed task with a null result, so callers waiting on it
     * continue either way. Only non-null settings run the controller calls on the
     * CrashlyticsWrapper held in x.
     */
    override fun onSettingsLoaded(result: Any?) : Task {
        var appSettings = result as AppSettings?
        lateinit var task : Task

        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
           task = TaskResults.forResult(null)
        }  else {
            val crashlytics = this.x as CrashlyticsWrapper
            a_2.a(crashlytics.controller as a_2)
            val controller = crashlytics.controller as a_2
            controller.m.y(controller.e.a, null)
            val crashlyticsController = controller.q
            crashlyticsController.c(null)
            task = TaskResults.forResult(null)
        }

        return task
    }

    /**
     * The success result itself is ignored; only the delegate's source is notified.
     */
    override fun onSuccess(result : Any?) : Unit {
        val channelAdapter = this.x as ChannelAdapter
        val throttle = (channelAdapter.delegate as ResultCallback).source
        throttle.onComplete()

    }

    // Kind 0 completes a future, any other kind resumes a coroutine
    override fun onResponse(call: Call<Any?>?, response: Response<Any?>) {
        // For kind 0, a response outside the 2xx range completes the target exceptionally with
        // HttpException. Other kinds pass every response, successful or not, to resumeWith.
        when (this.c) {
            0 -> {
                val retrofitResponse = response.isSuccessful
                val result = x as i<Any?>
                when (retrofitResponse) {
                    true -> result.complete(response.body())
                    else -> result.completeExceptionally(HttpException(response))
                }

            }

            else -> {
                val callback = x as k_2<Any?>
                callback.resumeWith(Result.success(response))
            }
        }
    }

    override fun onFailure(call: Call<Any?>?, throwable: Throwable) {
        // Transport failures mirror onResponse: kind 0 completes the target exceptionally with the
        // throwable, and other kinds receive it wrapped in Result.failure.
        when (this.c) {
            0 -> {
                val callback = x as i<Any?>
                callback.completeExceptionally(throwable)
            }

            else -> {
                val continuation = x as k_2<Any?>
                continuation.resumeWith(Result.failure(throwable))
            }
        }
    }

    /**
     * Stores lastInsets only while the layout fits system windows, and null otherwise. Layout is
     * requested only when that stored value changes by equals, which avoids redundant passes.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val collapsingToolbarLayout = this.x as CollapsingToolbarLayout
        val setGetTest = ViewCompat.getFitsSystemWindows(collapsingToolbarLayout)

        val newInsets : WindowInsetsCompat? = when (setGetTest) {
            true -> insets
            else -> null
        }

        if (collapsingToolbarLayout.lastInsets != newInsets) {
            collapsingToolbarLayout.lastInsets = newInsets
            collapsingToolbarLayout.requestLayout()
        }
        // Returns a copy with the system window insets consumed, whether or not they were stored.
        return insets.consumeSystemWindowInsets()
    }
}
