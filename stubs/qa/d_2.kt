// Stand-in for Firebase components/heartbeat/platform-info/Crashlytics names under obfuscated packages (no-op).
package qa

/** Crashlytics KeyValueBuilder: a(key, value) adds a custom key (kept in memory only). */
class d_2 {
    private val keys = LinkedHashMap<String, String>()

    fun a(key: String, value: String) {
        keys[key] = value
    }
}
