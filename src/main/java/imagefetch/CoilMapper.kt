/*
 * Converts image request data to another form, and mode fixes which input type is expected. Byte
 * arrays become ByteBuffers, Uris become Files, and mode 2 takes a value's i field. Resource ids
 * become android.resource Uris, name-based android.resource Uris become id-based ones, and strings
 * become Uris. A null result means the input does not fit this mapping, and a wrong input type
 * fails the cast.
 */
package imagefetch

import android.content.res.Resources
import android.net.Uri
import coil.request.k_2
import coil.util.f_2
import java.io.File
import java.nio.ByteBuffer
import kotlin.text.j
import okhttp3.r_2
import util.CollectionUtils

// Maps request data to another form; [mode] selects which mapping applies.
internal class CoilMapper(val mode: Int) {
    fun map(data: Any, options: k_2): Any? {
        return when (mode) {
            // wrap shares the array rather than copying it, so later changes to the array show
            // through the buffer.
            0 -> ByteBuffer.wrap(data as ByteArray)
            1 -> {
                val uri = data as Uri
                var file: File? = null
                if (!f_2.d(uri)) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path.orEmpty()
                        if (path.isNotEmpty() && path[0] == '/' && CollectionUtils.firstOrNull(uri.pathSegments) != null) {
                            // With no scheme, the whole Uri string becomes the file path, so
                            // /sdcard/a.png stays /sdcard/a.png.
                            file =
                                if (uri.scheme == "file") uri.path?.let { File(it) } else File(uri.toString())
                        }
                    }
                }
                file
            }
            2 -> (data as r_2).i
            3 -> {
                val context = options.a
                val id = (data as Number).toInt()
                try {
                    // An id unknown to the app's resources makes getResourceEntryName throw
                    // NotFoundException, and the mapping then returns null instead of failing.
                    if (context.resources.getResourceEntryName(id) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                Uri.parse("android.resource://" + context.packageName + "/" + id)
            }
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !j.X(authority) && uri.pathSegments.size == 2) {
                        val packageName = uri.authority ?: ""
                        // getResourcesForApplication throws NameNotFoundException when no
                        // installed package matches the authority.
                        val res = options.a.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val id = res.getIdentifier(pathSegments[1], type, packageName)
                        // getIdentifier returns 0 when no such resource exists, so an unknown name
                        // fails with IllegalStateException instead of producing a Uri with id 0.
                        check(id != 0) { "Invalid android.resource URI: $uri" }
                        return Uri.parse(
                            "android.resource" +
                                    "://" +
                                    packageName +
                                    "/" +
                                    id
                        )
                    }
                }
                null
            }
            else ->
                Uri.parse(data as String)
        }
    }
}
