// Stand-in for a Google Analytics for Firebase (measurement) component under an R8 package: its
// preferences and log.
package e7

interface HostedComponent {
    fun preferences(): Preferences

    fun log(): app.audience.EventLog

    class Preferences {
        @JvmField val sessionTimeout = app.audience.LongPreference(1800000)
    }
}
