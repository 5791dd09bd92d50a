// Stand-in for a Firebase Crashlytics queued metadata write (renamed package): writer and session key.
package queue

class PendingWrite(@JvmField val writer: Any?, @JvmField val key: Any?)
