// Stand-in for the obfuscator's opaque-predicate holders (renamed package) that the billing copy's
// wrappers test: a positive value lets the wrapped call run; LockHolder.lock is its shared lock.
package support

object ModeGate {
    @JvmStatic
    fun value(): Int = 1
}

object StatusGate {
    @JvmStatic
    fun value(): Int = 1
}

object LockHolder {
    @JvmField val lock = Any()
}
