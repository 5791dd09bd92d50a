// Stand-in for Firebase Crashlytics' user metadata (renamed package): its store and session id.
package session

class SessionWriter(@JvmField val dataStore: Any?, @JvmField val sessionId: Any?)
