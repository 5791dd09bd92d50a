// Stand-in for Firebase Crashlytics' entry object (renamed package): controller is its core.
package crashreport

class CrashlyticsWrapper(@JvmField val controller: Any?)
