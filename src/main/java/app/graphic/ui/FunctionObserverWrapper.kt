/*
 * Adapts a Kotlin function to an androidx Observer, forwarding each onChanged value to it. It
 * exposes the function through FunctionAdapter, so equality and hashing follow the wrapped
 * function. Kind 0 casts function to FragmentResultCallback and kind 1 casts it to
 * ContentLoadConsumer, so a function of another class under those kinds throws ClassCastException.
 */
package app.graphic.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper(
    val kind: Int,
    val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (function as FragmentResultCallback).invoke(value)
            }
            1 -> {
                (function as ContentLoadConsumer).invoke(value)

            }
            else -> {
                function.invoke(value)
            }
        }
    }

    /**
     * Two wrappers whose function delegates are equal compare equal whatever their kind; other
     * must be both an Observer and a FunctionAdapter, or the result is false.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            0 -> {
                if (other !is Observer<*> || other !is FunctionAdapter) return false
                return (function as FragmentResultCallback).equals(other.getFunctionDelegate())
            }
            1 -> {
                if (other !is Observer<*> || other !is FunctionAdapter) return false
                return (function as ContentLoadConsumer).equals(other.getFunctionDelegate())

            }
            else -> {
                if (other !is Observer<*> || other !is FunctionAdapter) return false
                return function.equals(other.getFunctionDelegate())
            }
        }
    }


    /**
     * Hashes the function alone, which matches equals, since equals also ignores kind.
     */
    override fun hashCode(): Int {
        when (kind) {
            0 -> {
                return (function as FragmentResultCallback).hashCode()
            }
            1 -> {
                return (function as ContentLoadConsumer).hashCode()
            }
            else -> {
                return function.hashCode()
            }
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        when (kind) {
            0 -> {
                return (function as FragmentResultCallback)
            }
            1 -> {
                return (function as ContentLoadConsumer)
            }
            else -> {
                return function
            }
        }
    }
}
