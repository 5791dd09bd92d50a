// Stand-in for Jetpack Compose UI modifiers and alignment (plain: a modifier keeps its elements, e.g. click lambdas).
package androidx.compose.ui

import androidx.compose.runtime.Composer

interface Modifier {
    val elements: List<Any> get() = emptyList()
    fun then(other: Modifier): Modifier = if (other === Modifier) this else Chain(elements + other.elements)

    companion object : Modifier {
        override fun then(other: Modifier): Modifier = other
    }

    class Chain(override val elements: List<Any>) : Modifier
}

/** A modifier holding one element. */
fun Modifier.with(element: Any): Modifier = then(Modifier.Chain(listOf(element)))

typealias p_2 = Modifier

/** The Modifier companion under its obfuscated name. */
object m_2 {
    @JvmField val a: Modifier = Modifier
}

/** materializeModifier. */
object l_2 {
    @JvmStatic fun d(composer: Composer, modifier: Modifier): Modifier = modifier
}

interface Alignment {
    companion object {
        val Center: Alignment = object : Alignment {}
        val CenterHorizontally: Alignment = object : Alignment {}
    }
}

/** Alignment constants under their obfuscated name. */
object c_2 {
    @JvmField val e: Alignment = Alignment.CenterHorizontally
}
