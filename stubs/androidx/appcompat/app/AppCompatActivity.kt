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
}

open class AppCompatActivity : j()
