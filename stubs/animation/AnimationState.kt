// Stand-in for Glide's BytesResource under the renamed name the code uses: get() gives the bytes.
package animation

class AnimationState(@JvmField val bytes: ByteArray) : resource.Resource {
    override fun get(): Any? = bytes
}
