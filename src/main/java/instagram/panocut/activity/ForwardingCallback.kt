/*
 * Wraps a target so that each b call passes its argument on to the target's invoke. kind only
 * selects which type the target is cast to, so a target that does not match its kind throws
 * ClassCastException; kind 2 uses the target uncast. Equality compares the target with another
 * wrapper's a() result, and the hash code is the target's, so two wrappers around equal targets
 * compare equal.
 */
package instagram.panocut.activity

class ForwardingCallback(
    private val kind: Int,
    private val target: og.c_2<Any?, *>
) : androidx.lifecycle.g0_2<Any?>,
    kotlin.jvm.internal.d_2 {
    override fun a(): ag.b_2<*> = when (kind) {
        0 -> target as BatchEditClickListener
        1 -> target as GraphicActivityCallback
        2 -> target
        else -> target as NoCropCallback
    }

    override fun b(p1: Any?) {
        when (kind) {
            0 -> (target as BatchEditClickListener).invoke(p1)
            1 -> (target as GraphicActivityCallback).invoke(p1)
            2 -> target.invoke(p1)
            else -> (target as NoCropCallback).invoke(p1)
        }
    }

    override fun equals(p1: Any?): Boolean = when (kind) {
        0 -> p1 is androidx.lifecycle.g0_2<*> && p1 is kotlin.jvm.internal.d_2 && (target as BatchEditClickListener).equals(p1.a())
        1 -> p1 is androidx.lifecycle.g0_2<*> && p1 is kotlin.jvm.internal.d_2 && (target as GraphicActivityCallback).equals(p1.a())
        2 -> p1 is androidx.lifecycle.g0_2<*> && p1 is kotlin.jvm.internal.d_2 && target.equals(p1.a())
        else -> p1 is androidx.lifecycle.g0_2<*> && p1 is kotlin.jvm.internal.d_2 && (target as NoCropCallback).equals(p1.a())
    }

    override fun hashCode(): Int = when (kind) {
        0 -> (target as BatchEditClickListener).hashCode()
        1 -> (target as GraphicActivityCallback).hashCode()
        2 -> target.hashCode()
        else -> (target as NoCropCallback).hashCode()
    }

}
