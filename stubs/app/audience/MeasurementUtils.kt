// Stand-in for Google Analytics for Firebase (measurement) helpers the audience-filter copy names
// without a package: its diagnostics log and the numeric-string check.
package app.audience

class DiagnosticsLog {
    @JvmField val warnings = EventLog.Level()
    @JvmField val errors = EventLog.Level()
}

object NumberUtil {
    private val numeric = Regex("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?")

    @JvmStatic
    fun isNumeric(value: String?): Boolean = value != null && value.length <= 310 && numeric.matches(value)
}
