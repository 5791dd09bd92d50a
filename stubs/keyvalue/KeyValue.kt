// Stand-in for Firebase Crashlytics' key-value metadata (renamed package): the in-memory store and
// the writer of its entries (nothing reaches disk here).
package keyvalue

class KeyValueStore {
    private val entries = HashMap<String, String>()

    @Synchronized
    fun updateAll(values: Map<*, *>) {
        for ((k, v) in values) entries[k.toString()] = v?.toString() ?: ""
    }
}

open class EntryWriter {
    fun writeEntries(sessionId: String, entries: List<*>) {}
}
