// Stand-in for Google datatransport (SynchronizationException).
package com.google.android.datatransport.runtime.synchronization

class SynchronizationException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
