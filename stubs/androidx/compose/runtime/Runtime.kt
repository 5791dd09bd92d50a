// Stand-in for Jetpack Compose runtime (plain: content runs on each composition, remember and state hold values).
package androidx.compose.runtime

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.PROPERTY_GETTER)
annotation class Composable

/** An emitted UI element: its modifier, its text (if any) and its children. */
class UiNode(val modifier: Any?, val text: String?) {
    val children = ArrayList<UiNode>()
    var parent: UiNode? = null
}

interface Composer {
    val skipping: Boolean
    fun skipToGroupEnd()
    fun changed(value: Any?): Boolean
    fun startReplaceGroup(key: Int)
    fun endReplaceGroup()
    fun rememberedValue(): Any?
    fun updateRememberedValue(value: Any?)
}

/** Runs the content again on every composition; remembered values are kept by call site. */
open class ComposerImpl(val context: Context, val content: (Composer, Int) -> Unit) : Composer {
    var root = UiNode(null, null)
    private val stack = ArrayList<UiNode>()
    private val slots = HashMap<String, Any?>()
    private val seen = HashMap<String, Int>()
    private val effects = ArrayList<() -> Unit>()
    private var lastKey: String? = null
    private var pending = false
    val disposables = ArrayList<() -> Unit>()

    fun compose() {
        pending = false
        val previous = current
        current = this
        seen.clear()
        root = UiNode(null, null)
        stack.clear(); stack.add(root)
        try {
            content(this, 1)
        } finally {
            current = previous
        }
        val run = ArrayList(effects); effects.clear(); run.forEach { it() }
    }

    fun invalidate() {
        if (pending) return
        pending = true
        // The whole content is composed again on the main looper, unlike Compose, which recomposes
        // only the scopes that read the changed state.
        Handler(Looper.getMainLooper()).post { if (pending) compose() }
    }

    fun dispose() {
        active.removeAll { it.get() == null || it.get() === this }
        disposables.forEach { it() }; disposables.clear()
    }

    fun emit(modifier: Any?, text: String?, children: () -> Unit = {}) {
        val node = UiNode(modifier, text)
        node.parent = stack.last(); stack.last().children.add(node)
        stack.add(node)
        try { children() } finally { stack.removeAt(stack.size - 1) }
    }

    fun sideEffect(effect: () -> Unit) { effects.add(effect) }

    /** The slot key of the calling site: the frames between here and compose(), plus an occurrence count. */
    fun slotKey(): String {
        val frames = Throwable().stackTrace
        val sb = StringBuilder()
        for (f in frames) {
            if (f.className == ComposerImpl::class.java.name && f.methodName == "compose") break
            sb.append(f.className).append(':').append(f.lineNumber).append('/')
        }
        val base = sb.toString()
        val n = seen.getOrDefault(base, 0)
        seen[base] = n + 1
        return "$base#$n"
    }

    fun <T> remember(keys: Array<out Any?>, calculation: () -> T): T {
        val key = slotKey()
        val held = slots[key] as Pair<*, *>?
        if (held != null && (held.first as Array<*>).contentEquals(keys)) return held.second as T
        val value = calculation()
        slots[key] = Pair(keys, value)
        return value
    }

    override val skipping: Boolean get() = false
    override fun skipToGroupEnd() {}
    /**
     * This always reports a change and skipping is always false, so every call runs again, unlike
     * Compose, which compares with the stored value.
     */
    override fun changed(value: Any?): Boolean = true
    override fun startReplaceGroup(key: Int) {}
    override fun endReplaceGroup() {}
    override fun rememberedValue(): Any? {
        val key = slotKey(); lastKey = key
        return if (slots.containsKey(key)) slots[key] else j.a
    }
    override fun updateRememberedValue(value: Any?) { slots[lastKey ?: slotKey()] = value }

    // Names under which the code calls the composer.
    fun g(value: Any?): Boolean = changed(value)
    fun e(value: Int): Boolean = true
    fun K(parametersChanged: Int, shouldExecute: Boolean): Boolean = true
    fun S(key: Int) = startReplaceGroup(key)
    fun p(node: Boolean) {}
    fun N() = skipToGroupEnd()
    fun x(): Boolean = skipping
    val P: Int get() = 0
    fun m(): i1_2 = i1_2
    fun W() {}
    val O: Boolean get() = false
    fun l(factory: Any?) {}
    fun g0() {}
    fun H(): Any? = rememberedValue()
    fun d0(value: Any?) = updateRememberedValue(value)

    companion object {
        @JvmStatic
        var current: ComposerImpl? = null
        val active = ArrayList<WeakReference<ComposerImpl>>()
        fun invalidateAll() { active.mapNotNull { it.get() }.forEach { it.invalidate() } }
    }
}

typealias k_2 = Composer
typealias o_2 = ComposerImpl

val currentComposer: ComposerImpl get() = ComposerImpl.current ?: error("not composing")

inline fun <T> Composer.cache(invalid: Boolean, block: () -> T): T {
    val v = rememberedValue()
    return if (invalid || v === j.a) block().also { updateRememberedValue(it) } else v as T
}

fun updateChangedFlags(flags: Int): Int = flags

// ---- state ----
interface State<out T> { val value: T }
interface MutableState<T> : State<T> { override var value: T }
typealias a1_2<T> = MutableState<T>

private class SnapshotState<T>(initial: T) : MutableState<T> {
    override var value: T = initial
        set(v) { if (field != v) { field = v; ComposerImpl.invalidateAll() } }
}

fun <T> mutableStateOf(value: T): MutableState<T> = SnapshotState(value)
operator fun <T> State<T>.getValue(thisObj: Any?, property: KProperty<*>): T = value
operator fun <T> MutableState<T>.setValue(thisObj: Any?, property: KProperty<*>, value: T) { this.value = value }

fun <T> remember(calculation: () -> T): T = currentComposer.remember(emptyArray(), calculation)
fun <T> remember(key1: Any?, calculation: () -> T): T = currentComposer.remember(arrayOf(key1), calculation)

// ---- effects ----
fun SideEffect(effect: () -> Unit) = currentComposer.sideEffect(effect)

private class EffectJob(var job: Job?)

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    val composer = currentComposer
    // When key1 changes, a new coroutine starts and the previous one keeps running until dispose,
    // unlike Compose, which cancels it first.
    composer.remember(arrayOf(key1)) {
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        composer.disposables.add { scope.cancel() }
        EffectJob(scope.launch(block = block))
    }
}

class DisposableEffectScope { fun onDispose(onDispose: () -> Unit): () -> Unit = onDispose }

fun DisposableEffect(key1: Any?, effect: DisposableEffectScope.() -> (() -> Unit)) {
    val composer = currentComposer
    // When key1 changes, the previous onDispose is not run until dispose, unlike Compose, which
    // runs it before the new effect.
    composer.remember(arrayOf(key1)) { DisposableEffectScope().effect().also { composer.disposables.add(it) } }
}

fun rememberCoroutineScope(): CoroutineScope {
    val composer = currentComposer
    return composer.remember(emptyArray()) {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).also { s -> composer.disposables.add { s.cancel() } }
    }
}

// ---- composition locals ----
open class CompositionLocal<T>(private val default: () -> T) {
    open val current: T @Composable get() = default()
}
typealias m1_2<T> = CompositionLocal<T>
class j2_2<T>(default: () -> T) : CompositionLocal<T>(default)
class n1<T>
object i1_2

/** The composer's empty value (Composer.Empty). */
object j {
    @JvmField val a: Any = Any()
}

/** SideEffect under its obfuscated name. */
object j0_2 {
    @JvmStatic fun c(effect: () -> Unit, composer: Composer) = (composer as ComposerImpl).sideEffect(effect)
}

/** Runs a composable lambda of any of the forms the code passes. */
fun invokeComposable(block: Any, composer: Composer, changed: Int) {
    (block as Function2<Any?, Any?, Any?>).invoke(composer, changed)
}

/** Runtime helpers under their obfuscated names. */
object b_2 {
    @JvmStatic fun u(flags: Int): Int = flags
    @JvmStatic fun q(composer: Composer, value: Any?, setter: Any?) {}
    @JvmStatic fun b(values: Array<n1<*>>, content: Any, composer: Composer, changed: Int) = invokeComposable(content, composer, 0)
    @JvmStatic fun r(block: () -> Any?) { block() }
}
