// Stand-in for AndroidX Activity/core compat helpers (API 33 typed extras, boring-layout metrics) under the name the code calls.
package androidx.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.BoringLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import java.io.Serializable

object q_2 {
    /** The crop data extra (KEY_CROP_DATA). */
    @JvmStatic
    fun y(bundle: Bundle): Any? = bundle.getSerializable("KEY_CROP_DATA", Serializable::class.java)

    /** The returned language extra (KEY_RETURN_LANGUAGE_DATA). */
    @JvmStatic
    fun D(bundle: Bundle): Any? = bundle.getSerializable("KEY_RETURN_LANGUAGE_DATA", Serializable::class.java)

    /** The shared stream extra of an ACTION_SEND intent. */
    @JvmStatic
    fun z(intent: Intent): Any? = intent.getParcelableExtra(Intent.EXTRA_STREAM, Parcelable::class.java)

    @JvmStatic
    fun f(text: CharSequence, paint: TextPaint, direction: TextDirectionHeuristic): BoringLayout.Metrics? =
        BoringLayout.isBoring(text, paint, direction, false, null)
}
