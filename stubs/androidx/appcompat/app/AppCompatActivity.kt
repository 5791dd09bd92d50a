// Stand-in for AndroidX AppCompat activities: AppCompatActivity over FragmentActivity, with its delegate.
package androidx.appcompat.app

import androidx.fragment.app.FragmentActivity

/** AppCompatActivity under the name the code uses. */
open class j : FragmentActivity() {
    private var appDelegate: g? = null

    val delegate: g get() = appDelegate ?: AppCompatDelegate(this).also { appDelegate = it }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        AppCompatDelegate.attach(this)
        super.onCreate(savedInstanceState)
    }

    private var actionBar: ActionBar? = null

    val supportActionBar: ActionBar? get() = actionBar

    /** Takes the toolbar as this activity's action bar. */
    fun setSupportActionBar(toolbar: android.widget.Toolbar?) {
        actionBar = toolbar?.let { ActionBar(it) }
    }

    /** getSupportActionBar under the name the code calls. */
    fun t(): ActionBar? = actionBar

    /** getOnBackPressedDispatcher under the name the code calls. */
    fun o(): androidx.activity.OnBackPressedDispatcher = onBackPressedDispatcher
}

/** The action bar over a toolbar: it shows or hides the title and the up arrow (the screens handle no up click). */
open class ActionBar(@JvmField val toolbar: android.widget.Toolbar) {
    private var savedTitle: CharSequence? = null

    fun setDisplayHomeAsUpEnabled(show: Boolean) {
        if (show) {
            if (toolbar.navigationIcon == null) {
                val attrs = toolbar.context.obtainStyledAttributes(intArrayOf(android.R.attr.homeAsUpIndicator))
                toolbar.navigationIcon = attrs.getDrawable(0)
                attrs.recycle()
            }
        } else {
            toolbar.navigationIcon = null
        }
    }

    fun setDisplayShowTitleEnabled(show: Boolean) {
        if (show) {
            if (savedTitle != null) toolbar.title = savedTitle
        } else {
            savedTitle = toolbar.title
            toolbar.title = null
        }
    }

    /** setDisplayHomeAsUpEnabled(true) under the name the code calls. */
    fun F() = setDisplayHomeAsUpEnabled(true)

    /** setDisplayShowTitleEnabled(false) under the name the code calls. */
    fun E() = setDisplayShowTitleEnabled(false)
}

/** AppCompatActivity and j are one class (R8 renamed it). */
typealias AppCompatActivity = j
