// Stand-in for Firebase Crashlytics' settings data (renamed package).
package settings

open class AppSettings
