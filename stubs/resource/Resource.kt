// Stand-in for Glide's Resource under a renamed interface.
package resource

interface Resource {
    fun get(): Any?
}
