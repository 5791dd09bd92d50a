package util.pool

/**
 * Pool whose acquire and checked release are synchronized on [lock].
 */
class SynchronizedObjectPool(maxPoolSize: Int) : ObjectPool(maxPoolSize) {

    /**
     * Single monitor for acquire and releaseChecked, so items and size change together.
     */
    @JvmField
    val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun releaseChecked(instance: Any): Boolean {
        synchronized(lock) {
            return super.releaseChecked(instance)
        }
    }
}
