/*
 * Declares one suspending call that takes a key and a callback.
 */
package androidx.room

interface q_2 {
    suspend fun d(key: String, callback: (Any?) -> Any?): Any?
}
