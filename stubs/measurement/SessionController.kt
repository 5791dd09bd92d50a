// Stand-in for Google Analytics for Firebase's session manager (renamed package): preferences,
// logger, host and event logger of the session code. No session is ever reported.
package measurement

import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The thread and setup checks and both event-logger methods have empty bodies here, so nothing is
 * checked or logged, unlike the library, which records events.
 */
class SessionController(@JvmField val host: Any?) {
    private val prefs = Preferences()
    private val log = app.audience.EventLog()
    private val events = EventLogger()

    fun checkWorkerThread() {}

    fun checkInitialized() {}

    fun preferences(): Preferences = prefs

    fun logger(): app.audience.EventLog = log

    fun eventLogger(): EventLogger = events

    class Preferences {
        @JvmField val newSessionFlag = AtomicBoolean(false)
        @JvmField val lastActiveTime = app.audience.LongPreference()
        @JvmField val sessionId = app.audience.LongPreference()
        @JvmField val sessionReason = StringPreference()
        @JvmField val sessionTimeout = app.audience.LongPreference(1800000)

        fun isSessionExpired(now: Long): Boolean = now - lastActiveTime.get() > sessionTimeout.get()
    }

    class StringPreference {
        @Volatile private var value: String? = null

        fun get(): String? = value

        fun set(newValue: String?) {
            value = newValue
        }
    }

    class EventLogger {
        fun setUserProperty(timestamp: Long, value: Any?, origin: String?, name: String?) {}

        fun logEvent(timestamp: Long, params: Bundle?, origin: String?, name: String?) {}
    }
}
