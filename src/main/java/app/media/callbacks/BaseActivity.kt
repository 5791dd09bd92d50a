/*
 * Base activity that lazily builds a per-activity component holder and applies the app language on
 * create and on restart. It also keeps a view-model-scoped holder whose extras last only for the
 * activity's lifetime. onCreate runs setupActivity first, which calls the superclass onCreate and
 * sets mActivity, so the activity getter works only after that. When the application also provides
 * components, onCreate gets a ViewModelComponentHolder through the factory and fills its extras if
 * they are missing. onDestroy clears those extras again.
 */
package app.media.callbacks

import android.app.Activity
import android.os.Bundle
import androidx.activity.p_2
import androidx.appcompat.app.g
import androidx.appcompat.app.j
import androidx.fragment.app.n0_2
import androidx.lifecycle.y0_2
import app.di.ActivityComponentHolder
import app.di.ViewModelComponentHolder
import app.gallery.support.CropImageKt
import com.google.android.gms.internal.measurement.w_2
import com.oblavel.commons.languages.LanguageManager
import generated.ComponentProvider
import instagram.panocut.mediagallary.MediaActivity
import java.util.Locale
import viewmodel.ViewModelStore

abstract class BaseActivity : j, ComponentProvider {
    lateinit var mActivity: BaseActivity
    @Volatile
    private var componentManager: ActivityComponentHolder? = null
    var appCompatDelegate: g? = null
    var hasStorageAccess: Boolean = false
    private var mediaHolder: ViewModelStore? = null
    val dispatcher = w_2(this, n0_2(4))
    private val componentLock = Any()
    var injected = false

    constructor() : super()

    init {
        n(androidx.appcompat.app.i(this as MediaActivity, 1))
    }

    /**
     * Double-checked lazy init: the unlocked check skips the lock once a holder exists, and the
     * second check inside the lock stops two threads that both saw null from each creating a
     * holder.
     */
    val generatedComponentManager: ActivityComponentHolder
        get() {
            if (componentManager == null) {
                synchronized(componentLock) {
                    if (componentManager == null) {
                        componentManager = ActivityComponentHolder(this)
                    }
                }
            }
            return componentManager!!
        }

    final override fun generatedComponent(): Any {
        return generatedComponentManager.generatedComponent()
    }

    final override fun f(): y0_2 {
        return CropImageKt.activityFactory(this, super.f())
    }

    /**
     * Calls the superclass onCreate itself, so onCreate in this class must not call it again. It
     * must run before anything reads activity, because mActivity is lateinit.
     */
    fun setupActivity(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        mActivity = this

        val packageName = activity.packageName
        val regex = "\\.".toRegex()
        var deviceKey = regex.replace(packageName, "_")
        deviceKey = deviceKey.lowercase(Locale.getDefault())
        hasStorageAccess = LanguageManager.isRtlLanguage(LanguageManager.getCurrentLocale())
        LanguageManager.applyLanguage(activity)
    }

    /**
     * Backed by the lateinit mActivity, so reading it before setupActivity has run throws
     * UninitializedPropertyAccessException.
     */
    val activity: Activity get() = mActivity

    override fun onCreate(savedInstance: Bundle?) {
        setupActivity(savedInstance)
        // The component lookup runs only when the application is a ComponentProvider; otherwise
        // mediaHolder stays null and the clearing in onDestroy does nothing.
        if (application is ComponentProvider) {
            val retainedHolder =
                generatedComponentManager.componentSource as ActivityComponentHolder
            val componentSource = ActivityComponentHolder.createViewModelFactory(
                retainedHolder.owner,
                retainedHolder.componentSource as p_2
            ).get() as ViewModelComponentHolder
            val holder = componentSource.factoryHolder
            mediaHolder = holder
            // Extras are created only when absent, so a holder that already has extras keeps them.
            if (holder.extras == null)
                holder.extras = g()
        }
    }

    /**
     * Applies the language again before the superclass restart, so each restart of the activity
     * uses the current language setting.
     */
    final override fun onRestart() {
        val languages = LanguageManager.languages
        LanguageManager.applyLanguage(activity)
        super.onRestart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips the clearing when onCreate never set mediaHolder.
        mediaHolder?.extras = null
    }
}
