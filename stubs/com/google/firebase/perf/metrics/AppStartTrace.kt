// Stand-in for Firebase Performance (AppStartTrace): Y = the instance, x = its transport, c drops the trace.
package com.google.firebase.perf.metrics

import com.google.firebase.perf.v1.ApplicationProcessState

class AppStartTrace {
    @JvmField val x = Transport()

    class Transport {
        fun c(metric: Any?, state: ApplicationProcessState) {}
    }

    companion object {
        @JvmField val Y = AppStartTrace()
    }
}
