// Stand-in for the Firebase Analytics connector's event listener (renamed package).
package analytics

import android.os.Bundle

interface AnalyticsEventListener {
    fun onAnalyticsEvent(event: Bundle, origin: String)
}
