// Stand-in for Jetpack Compose UI node setters (plain: nothing to set).
package androidx.compose.ui.node

interface ComposeUiNode {
    companion object {
        /**
         * These are plain objects, unlike Compose, where they are constructor and setter
         * functions.
         */
        val Constructor: Any = Any()
        val SetModifier: Any = Any()
        val SetResolvedCompositionLocals: Any = Any()
        val SetMeasurePolicy: Any = Any()
        val SetCompositeKeyHash: Any = Any()
    }
}

object f_2 {
    @JvmField val b: Any = ComposeUiNode.Constructor
    @JvmField val c: Any = ComposeUiNode.SetModifier
    @JvmField val d: Any = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val e: Any = ComposeUiNode.SetMeasurePolicy
    @JvmField val f: Any = ComposeUiNode.SetCompositeKeyHash
}
