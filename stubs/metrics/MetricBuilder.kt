// Stand-in for Firebase Performance's metric builder (renamed package as the app names it).
package metrics

class MetricBuilder {
    @JvmField var elapsedTime: Long = 0

    fun setElapsedTime(micros: Long): MetricBuilder {
        elapsedTime = micros
        return this
    }
}
