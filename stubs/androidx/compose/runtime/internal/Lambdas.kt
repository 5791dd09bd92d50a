// Stand-in for Jetpack Compose runtime composable lambdas (plain: they call their block).
package androidx.compose.runtime.internal

import androidx.compose.runtime.Composer

/** ComposableLambdaImpl: calls its block with the same arguments. */
class b_2(val key: Int, val block: Any, val tracked: Boolean) : Function2<Any?, Any?, Any?>, Function3<Any?, Any?, Any?, Any?>,
    Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = (block as Function2<Any?, Any?, Any?>)(p1, p2)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = (block as Function3<Any?, Any?, Any?, Any?>)(p1, p2, p3)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? = (block as Function4<Any?, Any?, Any?, Any?, Any?>)(p1, p2, p3, p4)
}

object c_2 {
    @JvmStatic fun d(key: Int, block: Any, composer: Composer): b_2 = b_2(key, block, true)
}

fun <F : Function<*>> composableLambda(composer: Composer, key: Int, tracked: Boolean, block: F): F = block
