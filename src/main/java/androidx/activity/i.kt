/*
 * Forwards to platform APIs: finding an activity's back-invoked dispatcher, registering and
 * unregistering callbacks on it, and reading typed parcelables from a Bundle or Intent under fixed
 * keys. It also reads two accessibility properties.
 */
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import instagram.garneno.collage.gallerymodule.MediaItem
import instagram.panocut.model.PatternColorData

object i {
    fun a(activity: Activity): OnBackInvokedDispatcher {
        return activity.onBackInvokedDispatcher
    }

    /**
     * Both parameters are typed Any and cast here, so callers need not name the dispatcher types;
     * passing a wrong type throws ClassCastException. Registration always uses the default
     * priority.
     */
    fun g(onBackInvokedDispatcher: Any, callback: Any) {
        (onBackInvokedDispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback as OnBackInvokedCallback
        )
    }

    /**
     * Pass the same callback instance that was given to g so that the matching registration is
     * removed.
     */
    fun h(onBackInvokedDispatcher: Any, callback: Any) {
        (onBackInvokedDispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
            callback as OnBackInvokedCallback
        )
    }

    fun <T> b(bundle: Bundle, key: String, clz: Class<T>): T? {
        return bundle.getParcelable(key, clz)
    }

    /**
     * The key is fixed to "media_selected_list", and the result is null when the key is absent.
     */
    fun c(bundle: Bundle): ArrayList<MediaItem>? {
        return bundle.getParcelableArrayList("media_selected_list", MediaItem::class.java)
    }

    /**
     * The result is null when the intent has no "PATTERN_DATA_LIST" extra.
     */
    fun d(intent: Intent): ArrayList<PatternColorData>? {
        return intent.getParcelableArrayListExtra("PATTERN_DATA_LIST", PatternColorData::class.java)
    }

    fun e(info: AccessibilityNodeInfo): String? {
        return info.uniqueId
    }

    fun f(info: AccessibilityNodeInfo): Boolean {
        return info.isTextSelectable
    }
}
