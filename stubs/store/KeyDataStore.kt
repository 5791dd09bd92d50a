// Stand-in for Firebase Crashlytics' metadata file store and keys map (renamed package): nothing is written.
package store

class KeyDataStore {
    fun writeKeys(sessionId: String, keys: Map<String, String>, internal: Boolean) {}
}

class KeyValueMap {
    @JvmField val keyData: MutableMap<String, String> = HashMap()
}
