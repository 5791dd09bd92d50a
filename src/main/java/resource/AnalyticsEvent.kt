package resource

/** Result of one server call, posted by the view models: loading first, then success or error. */
sealed class AnalyticsEvent {
    class LoadSuccess(val data: Any?) : AnalyticsEvent()

    class ErrorResult(val error: String, val code: Int = 0) : AnalyticsEvent()

    class LoadingResult : AnalyticsEvent()
}
