// Stand-in for Firebase Performance's metric logger (renamed package): logs nothing.
package metricslog

object MetricLogger {
    @JvmStatic
    fun log(metric: metrics.MetricBuilder) {}
}
