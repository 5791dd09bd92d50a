// Stand-in for Coil's utils (d = isAssetUri) under its obfuscated name.
package coil.util

import android.net.Uri

object f_2 {
    @JvmStatic
    fun d(uri: Uri): Boolean = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
