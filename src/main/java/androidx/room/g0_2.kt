package androidx.room

import instagram.panocut.base.BaseApplication
import preferences.PreferenceHolder

/**
 * The application's lazily made values, one per kind: 4 is the preference holder that
 * BaseApplication.getAppComponent returns.
 */
class g0_2(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> PreferenceHolder(BaseApplication.instance)
        else -> null
    }
}
