// Stand-in for AndroidX Lifecycle (lifecycle-common/runtime): states, events, observers and a registry.
package androidx.lifecycle

abstract class Lifecycle {
    enum class State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        fun isAtLeast(state: State): Boolean = compareTo(state) >= 0
    }

    enum class Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

        val targetState: State
            get() = when (this) {
                ON_CREATE, ON_STOP -> State.CREATED
                ON_START, ON_PAUSE -> State.STARTED
                ON_RESUME -> State.RESUMED
                ON_DESTROY -> State.DESTROYED
                ON_ANY -> throw IllegalArgumentException("$this has no target state")
            }

        companion object {
            @JvmStatic
            fun upTo(state: State): Event? = when (state) {
                State.CREATED -> ON_CREATE
                State.STARTED -> ON_START
                State.RESUMED -> ON_RESUME
                else -> null
            }

            @JvmStatic
            fun downFrom(state: State): Event? = when (state) {
                State.CREATED -> ON_DESTROY
                State.STARTED -> ON_STOP
                State.RESUMED -> ON_PAUSE
                else -> null
            }
        }
    }

    abstract val currentState: State
    abstract fun addObserver(observer: LifecycleObserver)
    abstract fun removeObserver(observer: LifecycleObserver)
}

interface LifecycleObserver

fun interface LifecycleEventObserver : LifecycleObserver {
    fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
}

interface DefaultLifecycleObserver : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner) {}
    fun onStart(owner: LifecycleOwner) {}
    fun onResume(owner: LifecycleOwner) {}
    fun onPause(owner: LifecycleOwner) {}
    fun onStop(owner: LifecycleOwner) {}
    fun onDestroy(owner: LifecycleOwner) {}
}

interface LifecycleOwner {
    val lifecycle: Lifecycle
}

/** The name the code gives LifecycleOwner in places. */
typealias v_2 = LifecycleOwner

/** Moves one owner through the states and tells each observer every event on the way. */
open class LifecycleRegistry(private val owner: LifecycleOwner) : Lifecycle() {
    private val observers = LinkedHashMap<LifecycleObserver, State>()
    private var state = State.INITIALIZED

    override val currentState: State
        get() = state

    override fun addObserver(observer: LifecycleObserver) {
        if (observers.containsKey(observer)) return
        observers[observer] = if (state == State.DESTROYED) State.DESTROYED else State.INITIALIZED
        sync()
    }

    override fun removeObserver(observer: LifecycleObserver) {
        observers.remove(observer)
    }

    /**
     * Runs on any thread and dispatches an event raised inside a callback at once; AndroidX
     * requires the main thread and defers such an event until the current one finishes.
     */
    fun handleLifecycleEvent(event: Lifecycle.Event) = moveTo(event.targetState)

    /** handleLifecycleEvent under the name the code calls. */
    fun f(event: Lifecycle.Event) = handleLifecycleEvent(event)

    /** addObserver under the name the code calls. */
    fun a(observer: LifecycleObserver) = addObserver(observer)

    /** The current state under the name the code reads. */
    val d: State get() = state

    private fun moveTo(next: State) {
        if (state == next) return
        state = next
        sync()
    }

    private fun sync() {
        // Moves observers in insertion order both up and down; AndroidX moves them down in reverse
        // order, newest first.
        for (observer in observers.keys.toList()) {
            var at = observers[observer] ?: continue
            while (at != state && observers.containsKey(observer)) {
                val event = (if (at < state) Event.upTo(next(at)) else Event.downFrom(at)) ?: break
                at = event.targetState
                observers[observer] = at
                dispatch(observer, event)
            }
        }
    }

    private fun next(at: State): State = if (at == State.INITIALIZED || at == State.DESTROYED) State.CREATED else State.values()[at.ordinal + 1]

    private fun dispatch(observer: LifecycleObserver, event: Event) {
        // An observer implementing both interfaces gets onStateChanged before the
        // DefaultLifecycleObserver method here; AndroidX calls the DefaultLifecycleObserver method
        // first.
        if (observer is LifecycleEventObserver) observer.onStateChanged(owner, event)
        if (observer is DefaultLifecycleObserver) when (event) {
            Event.ON_CREATE -> observer.onCreate(owner)
            Event.ON_START -> observer.onStart(owner)
            Event.ON_RESUME -> observer.onResume(owner)
            Event.ON_PAUSE -> observer.onPause(owner)
            Event.ON_STOP -> observer.onStop(owner)
            Event.ON_DESTROY -> observer.onDestroy(owner)
            Event.ON_ANY -> {}
        }
    }
}

/** The process-wide owner, with its counters under the names the code reads. */
class k0_2 : LifecycleOwner {
    @JvmField var c: Int = 0
    @JvmField var x: Int = 0
    @JvmField var y: Boolean = true
    @JvmField var G: Boolean = true
    @JvmField val I: LifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = I
}

/** Observer with onChanged under the name the code overrides (b). */
interface g0_2<T> : Observer<T> {
    fun b(value: T)

    override fun onChanged(value: T) = b(value)
}
