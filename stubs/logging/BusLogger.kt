// Stand-in for EventBus's Logger under a renamed interface.
package logging

import java.util.logging.Level

interface BusLogger {
    fun log(level: Level, s: String)
    fun logWithError(level: Level, s: String, e: Throwable)
}
