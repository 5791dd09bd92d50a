// Stand-in for Google Analytics for Firebase (measurement) internals that the project's copies in
// app.audience name without a package of their own: the service host and its services, stores,
// loggers and preferences. Analytics is a no-op here: nothing is stored, scheduled or sent.
package app.audience

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

/** The measurement host: its owner, services, clock and timing. */
class AppHost(@JvmField val owner: AppOwner) {
    @JvmField val measurementManager = MeasurementManager2(this)
    @JvmField val configService = ConfigService(this)
    @JvmField val storageService = StorageService(this)
    @JvmField val clock = Any()
    private val timing = TimingTracker()
    private val clientRef = ClientRef()

    fun timingTracker(): TimingTracker = timing

    fun client(): ClientRef = clientRef

    class ClientRef {
        @Volatile private var value: AtomicReference<*>? = null

        fun set(reference: AtomicReference<*>?) {
            value = reference
        }
    }

    companion object {
        @JvmStatic
        fun ensureActive(owner: AppOwner?) {
            checkNotNull(owner) { "Component not created" }
        }

        @JvmStatic
        fun ensureInitialized(component: Any?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}

/** The measurement owner: its logger and task flush. */
class AppOwner {
    private val logger = EventLog()

    fun getLogger(): EventLog = logger

    fun flushTasks() {}
}

/** A log with the measurement levels; every line is dropped. */
class EventLog {
    @JvmField val error = Level()
    @JvmField val errors = Level()
    @JvmField val debug = Level()
    @JvmField val verbose = Level()
    @JvmField val info = Level()

    class Level {
        fun log(message: String?) {}

        fun log(message: String?, value: Any?) {}

        fun logWithValue(message: String?, value: Any?) {}

        fun logValue(message: String?, value: Any?) {}
    }
}

/** The event service: events are dropped. */
open class MeasurementManager2(@JvmField val host: Any?) {
    fun logEvent(origin: String?, name: String?, params: Bundle?, internal: Boolean, realtime: Boolean, timestamp: Long) {}

    fun dispatchEvent(origin: String?, name: String?, timestamp: Long, params: Bundle?, internal: Boolean, realtime: Boolean, dispatchNow: Boolean) {}

    fun resetData(timestamp: Long, clearConsent: Boolean) {}
}

open class ConfigService(@JvmField val host: Any?)

/** The storage service: its scheduler runs nothing. */
open class StorageService(@JvmField val host: Any?) {
    private val scheduler = Scheduler()

    fun scheduler(): Scheduler = scheduler

    fun prepare() {}
}

class Scheduler {
    fun post(task: Runnable?) {}
}

class TimingTracker {
    fun record(elapsedRealtime: Long) {}
}

/** The upload controller: no upload ever starts. */
class UploadController {
    @JvmField val manager = Manager()
    private val log = EventLog()

    fun checkReady() {}

    fun log(): EventLog = log

    class Manager {
        fun startUpload() {}
    }
}

/** A component bound to the host. */
open class ComponentHost

/** A runnable posted with a delay by a component; execute() is its body. */
abstract class DelayedRunnable(@JvmField val host: ComponentHost?) {
    abstract fun execute()
}

/** The arguments of an event-parameters task. */
class EventTaskArgs(@JvmField val service: com.google.android.gms.measurement.internal.b_2)

/** The event store; it holds no database here. */
open class EventStore(@JvmField val host: Any?) {
    private val log = EventLog()

    fun clearParameters(appId: String?) {}

    fun storeParameters(params: Bundle?, appId: String?) {}

    fun backfillParameters(params: Bundle?, appId: String?) {}

    fun getDatabase(): SQLiteDatabase = throw android.database.sqlite.SQLiteException("no measurement store")

    fun queryLong(sql: String?, args: Array<String?>?, defaultValue: Long): Long = defaultValue

    fun getLog(): EventLog = log
}

/** The measurement config: every feature flag is off. */
open class ConfigSettings {
    fun isEnabled(appId: String?, flag: FlagKey?): Boolean = false
}

class FlagKey(@JvmField val name: String)

object FeatureFlags {
    @JvmField val parameterClearing = FlagKey("parameter_clearing")
    @JvmField val parameterBackfill = FlagKey("parameter_backfill")
}

/** Network response listeners of the measurement uploader. */
fun interface ResponseListener {
    fun onComplete(url: String?, responseCode: Int, exception: IOException?, body: ByteArray?, headers: Map<*, *>?)
}

interface RequestCallback {
    fun onRequestComplete(url: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<String, List<String>>?)
}

/** A stored long preference. */
class LongPreference(private val defaultValue: Long = 0) {
    @Volatile private var value: Long? = null

    fun get(): Long = value ?: defaultValue

    fun set(newValue: Long) {
        value = newValue
    }
}

/** The measurement host as the session code sees it: the session state and the enabled switch. */
open class MeasurementHost {
    private val state = SessionState()

    fun sessionState(): SessionState = state

    fun isEnabled(): Boolean = false

    class SessionState {
        fun reset() {}
    }
}

/** A supplier of one measurement flag value. */
interface FlagSupplier {
    val flagValue: Any?
}
