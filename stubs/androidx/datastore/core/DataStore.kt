// Stand-in for AndroidX DataStore core: the corruption exception and handler the code names.
package androidx.datastore.core

import java.io.IOException

class CorruptionException @JvmOverloads constructor(message: String?, cause: Throwable? = null) : IOException(message, cause)

/** CorruptionHandler under the name the code uses: a(e) gives the data that replaces the corrupt data. */
interface a_2<T> {
    fun a(e: CorruptionException): Any?
}
