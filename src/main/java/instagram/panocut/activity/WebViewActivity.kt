/*
 * Shows a web page whose URL comes from the "url" intent extra, with an optional "title" extra
 * filling the title view. The layout is inflated and bound by hand, and onCreate throws with the
 * resource name of the first child view not found. When MyApplication reports a network,
 * setupWebView loads the page with JavaScript enabled. Otherwise a non-cancelable dialog appears
 * whose two buttons use WebViewClickListener kinds 1 and 2. The system back action and the home
 * menu item both go through backCallback, and onDestroy tears down the web view and the dialog.
 */
package instagram.panocut.activity

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import coil.b_2
import com.google.android.gms.internal.ads.xt
import dialogs.DialogBinding
import instagram.garneno.base.BaseActivity
import instagram.garneno.base.MyApplication

class WebViewActivity : BaseActivity() {
    private lateinit var binding: b_2
    /**
     * Holds the offline dialog built in onCreate. It stays null while a network is available and
     * is dismissed in onDestroy.
     */
    var loadingDialog: Dialog? = null
    /**
     * Empty until onCreate reads the extra; setupWebView loads whatever value it holds.
     */
    private var url = ""
    /**
     * Registered with the back-press dispatcher in onCreate and also triggered by the home menu
     * item.
     */
    private val backCallback = androidx.fragment.app.i0_2(this, 16)

    public override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout by hand and fail fast when a required child view is missing
        val view = layoutInflater.inflate(2131558452, null, false)
        // missingId is updated before each lookup, so the exception names the first view not
        // found. The first lookup only checks that a ConstraintLayout child exists and keeps no
        // reference to it.
        var missingId = 2131361895
        val inflatedBinding = run {
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) == null) return@run null
            missingId = 2131361906
            val backButton = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131362409
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131362904
            val titleView = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131362981
            val webView = ViewBindings.findChildViewById<WebView>(view, missingId) ?: return@run null
            b_2(view as ConstraintLayout, backButton, contentLayout, titleView, webView, 28, false)
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        binding = inflatedBinding
        setContentView(view)

        binding.applyThemeBackground(true)
        // Passing this activity as the lifecycle owner removes the callback automatically once the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this@WebViewActivity, backCallback)
        val intent = intent
        // The intent and its extras are asserted non-null, so starting this screen with no extras
        // throws. A missing "url" key yields an empty string.
        url = intent!!.extras!!.getString("url", "")
        if (intent.hasExtra("title")) {
            val title = intent.extras!!.getString("title")
            (binding.H as TextView).text = title
        }

        (binding.y as ImageView).setOnClickListener(WebViewClickListener(this, 0))
        (binding.G as LinearLayout).visibility = View.GONE
        val myApplication = MyApplication.instance2
        // Throws if MyApplication.instance2 has not been set.
        if (myApplication!!.isNetworkAvailable) {
            setupWebView()
            (binding.G as LinearLayout).visibility = View.GONE
        } else {
            // The four dialog texts come from string resources, and any that is empty hides its
            // view below.
            val headline = getNonNullString(2131952097)
            val confirmText = getNonNullString(2131952096)
            val bodyText = getNonNullString(2131952160)

            val dismissText = getNonNullString(2131951879)
            val bodyListener = WebViewClickListener(this, 1)
            val dismissListener = WebViewClickListener(this, 2)
            try {
                loadingDialog = Dialog(this, 2132017459)
                val dialogLayout2 = DialogBinding.inflate(LayoutInflater.from(this))
                val headlineTextView = dialogLayout2.titleView
                // The positive button carries the body text and the kind 1 listener, and the
                // negative button the dismiss text and the kind 2 listener. The neutral button and
                // its spacer are always hidden.
                val bodyTextView = dialogLayout2.positiveButton
                val neutralActionView = dialogLayout2.neutralButton
                val dismissActionView = dialogLayout2.negativeButton
                headlineTextView.text = headline
                dialogLayout2.messageView.text = confirmText
                dismissActionView.text = dismissText
                bodyTextView.text = bodyText
                neutralActionView.text = ""

                headlineTextView.visibility = if (headline.isNotEmpty()) View.VISIBLE else View.GONE
                dismissActionView.visibility =
                    if (dismissText.isNotEmpty()) View.VISIBLE else View.GONE
                bodyTextView.visibility = if (bodyText.isNotEmpty()) View.VISIBLE else View.GONE
                dialogLayout2.neutralSpace.visibility = View.GONE
                neutralActionView.visibility = View.GONE

                loadingDialog?.setContentView(dialogLayout2.root)
                // The dialog is shown only while the activity is not destroyed and the dialog is
                // not already showing.
                if (!isDestroyed) {
                    if (loadingDialog != null) {
                        if (!loadingDialog!!.isShowing) {
                            loadingDialog!!.show()
                        }
                    }
                }

                // Made non-cancelable after showing, so back presses and outside taps do not close
                // it. The cleared dismiss, cancel and key listeners leave the two buttons as the
                // only handlers.
                loadingDialog!!.setCancelable(false)

                dismissActionView.setOnClickListener(dismissListener)
                bodyTextView.setOnClickListener(bodyListener)
                neutralActionView.setOnClickListener(null)
                loadingDialog!!.setOnDismissListener(null)
                loadingDialog!!.setOnCancelListener(null)
                loadingDialog!!.setOnKeyListener(null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Shows the progress dialog, enables JavaScript and starts loading url, then installs the
     * chrome client. The progress dialog is not dismissed in this method.
     */
    fun setupWebView() {
        showProgressDialog(this)
        (binding.I as WebView).settings.javaScriptEnabled = true
        (binding.I as WebView).loadUrl(url)
        val webChromeClient = xt(this@WebViewActivity)
        (binding.I as WebView).webChromeClient = webChromeClient
    }
    /**
     * Returns true without adding items, so the menu is enabled but empty.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * The home item fires the back callback, and super still runs afterwards for every item.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            backCallback.a()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the web view's cache and history before destroying it. The dialog is dismissed before
     * super.onDestroy, so it does not outlive the activity's window.
     */
    override fun onDestroy() {
        (binding.I as WebView).clearCache(true)
        (binding.I as WebView).clearHistory()
        (binding.I as WebView).destroy()
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
