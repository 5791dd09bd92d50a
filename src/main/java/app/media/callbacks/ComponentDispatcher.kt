/*
 * One class serves many callback interfaces, and the constructor's mode chooses the behaviour in
 * each method that branches on it. apply serializes a MessageData into an exactly sized byte
 * array. create builds or fetches a component for a container, notifyStateChange routes to one
 * listener callback, and o turns window insets into view padding. The error, completion, failure
 * and provider callbacks do nothing, and then always returns a task made from null. A mode a
 * method does not list falls to that method's else branch, so it gets a default result rather than
 * an error.
 */
package app.media.callbacks

import android.view.View
import androidx.core.view.q_2
import androidx.core.view.u1_2
import app.gallery.support.taskOf
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.protobuf.c0_2
import com.google.protobuf.r_2
import components.ComponentFactory
import components.QualifiedType
import content.ContentDownloader
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService
import proto.MessageData
import providers.ProviderCallback
import providers.ProviderValue
import state.StateListener
import state.StateNotifier
import state.StateSource
import tasks.CompletedTask
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import tasks.TaskFailureListener
import tasks.TaskResult
import transport.DataTransformer
import transport.ErrorHandler
import versions.VersionEntry
import versions.VersionPublisher
import versions.VersionRegistry

class ComponentDispatcher(val mode: Int) : q_2, ErrorHandler, StateNotifier, ComponentFactory,
    TaskCompleteListener, TaskFailureListener, DataTransformer, TaskContinuation, ProviderCallback {

    private fun ignoreError(e: Exception) {}

    override fun onProvide(value: ProviderValue) {}

    /**
     * The value from h sizes the buffer, t writes into it, and size minus output.d must then be 0.
     * For example, size 10 with d at 7 leaves 3 and throws.
     */
    override fun apply(o: Any?): Any {
        val message: c0_2 = o as MessageData
        try {
            val size = message.h(null)
            val bytes = ByteArray(size)
            val output = r_2(bytes, size)
            message.t(output)
            if (size - output.d != 0) {
                throw IllegalStateException("Did not write as much data as expected.")
            }
            return bytes
        } catch (e: IOException) {
            throw RuntimeException(
                "Serializing " + MessageData::class.java.name
                        + " to a byte array threw an IOException (should never happen).", e
            )
        }
    }

    override fun onError(e: Exception) {}

    /**
     * Mode picks the result: 11 and 22 delegate to registrars, 12 builds a VersionPublisher, 25 to
     * 27 return three different scheduled executors, and every other mode returns
     * UiExecutor.INSTANCE.
     */
    override fun create(container: ContentDownloader): Any {
        when (mode) {
            11 -> return FirebaseDynamicLinkRegistrar.a(container)
            12 -> {
                // Gathers every VersionEntry registered in the container for the publisher.
                val set = container.getAll(QualifiedType.of(VersionEntry::class.java))
                // Lazily create the shared registry
                val registry = VersionRegistry.instance ?: synchronized(VersionRegistry::class.java) {
                    VersionRegistry.instance ?: VersionRegistry(0).also { VersionRegistry.instance = it }
                }
                return VersionPublisher(set, registry)
            }
            22 -> return AbtRegistrar.a(container)
            25 -> return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            26 -> return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            27 -> return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            else -> {
                val executors = ExecutorsRegistrar.a
                return UiExecutor.INSTANCE
            }
        }
    }

    override fun notifyStateChange(listener: StateListener, source: StateSource) {
        // Modes 2 to 5 map to started, ended, cancelled and paused, and any other mode, including
        // 0, resumes. Only the first three callbacks receive the source.
        when (mode) {
            2 -> listener.onStarted(source)
            3 -> listener.onEnded(source)
            4 -> listener.onCancelled(source)
            5 -> listener.onPaused()
            else -> listener.onResumed()
        }
    }

    /**
     * True only for mode 16.
     */
    fun isActive(): Boolean {
        return when (mode) {
            16 -> true
            else -> false
        }
    }

    override fun then(result: Any?): CompletedTask {
        return taskOf(null)
    }

    /**
     * Mode 0 sets only the bottom padding to 0 and returns the insets unchanged. Mode 15 pads all
     * four sides from insets.a.f(519) and returns the insets. Mode 17 and every other mode pad
     * from insets.a.f(647) and return u1_2.b instead of the incoming insets.
     */
    override fun o(view: View, insets: u1_2): u1_2 {
        when (mode) {
            0 -> {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, 0)
                return insets
            }
            15 -> {
                val i = insets.a.f(519)
                view.setPadding(i.left, i.top, i.right, i.bottom)
                return insets
            }
            17 -> {
                val i = insets.a.f(647)
                view.setPadding(i.left, i.top, i.right, i.bottom)
                return u1_2.b
            }
            else -> {
                val i = insets.a.f(647)
                view.setPadding(i.left, i.top, i.right, i.bottom)
                return u1_2.b
            }
        }
    }

    override fun onComplete(task: TaskResult) {}

    override fun onFailure(e: Exception) {}
}
