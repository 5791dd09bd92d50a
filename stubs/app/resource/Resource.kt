// Stand-in for Glide's engine Resource under the renamed package the code uses.
package app.resource

interface Resource<T> {
    fun get(): T
}
