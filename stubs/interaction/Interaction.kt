// Stand-in for Jetpack Compose foundation interaction sources (under the short package the code names).
package interaction

interface MutableInteractionSource
class MutableInteractionSourceImpl : MutableInteractionSource
