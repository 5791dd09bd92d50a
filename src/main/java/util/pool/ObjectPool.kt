/*
 * A bounded LIFO stack of reusable objects. The items array holds the entries and size marks the
 * next free slot. acquire pops the most recently released object and returns null when the pool is
 * empty. release pushes and silently drops the object when the pool is full. releaseChecked also
 * rejects an object already pooled.
 */
package util.pool

import pooled.PooledItem

/**
 * Single threaded pool to facilitate reuse of objects.
 */
open class ObjectPool {
    @JvmField
    val items: Array<Any?>

    @JvmField
    var size: Int = 0

    constructor() {
        items = arrayOfNulls(DEFAULT_SIZE)
    }

    constructor(maxPoolSize: Int) {
        if (maxPoolSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxPoolSize)
    }

    open fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex]
            // Clears the slot so the pool keeps no reference to an object it has handed out.
            items[lastPooledIndex] = null
            --size
            return instance
        }
        return null
    }

    /**
     * Unlike releaseChecked, this does not detect an object that is already pooled.
     */
    open fun release(instance: PooledItem) {
        if (size < items.size) {
            items[size] = instance
            ++size
        }
    }

    private fun isInThePool(instance: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }

    open fun releaseChecked(instance: Any): Boolean {
        // A linear identity scan over the pooled entries, which throws IllegalStateException on a
        // duplicate.
        check(!isInThePool(instance)) { "Already in the pool!" }
        if (size < items.size) {
            items[size] = instance
            ++size
            return true
        } else {
            return false
        }
    }

    companion object {
        private const val DEFAULT_SIZE: Int = 256
    }
}
