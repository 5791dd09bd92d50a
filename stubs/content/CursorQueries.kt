// Stand-in for AndroidX core ContentResolverCompat.query under the renamed name the code uses.
package content

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import signal.LoadCancelSignal

object CursorQueries {
    @JvmStatic
    fun query(resolver: ContentResolver, uri: Uri, projection: Array<String>?, selection: String?, sortOrder: String?, signal: LoadCancelSignal?): Cursor? =
        resolver.query(uri, projection, selection, null, sortOrder, signal?.platform)
}
