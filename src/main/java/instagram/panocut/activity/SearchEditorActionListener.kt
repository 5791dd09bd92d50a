/*
 * Runs a search when the keyboard's search action is pressed in GraphicActivity. It needs
 * non-blank text and an active network with one of three transport types. It then hides the
 * keyboard, logo, pager and tab bar and posts a DeferredActivityUpdate carrying the query after
 * 210 ms.
 */
package instagram.panocut.activity


import instagram.garneno.activity.GraphicActivity
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

class SearchEditorActionListener(
    val activity: GraphicActivity,
) : TextView.OnEditorActionListener {
    //region Operations

    override fun onEditorAction(p0: TextView?, p1: Int, p2: KeyEvent?): Boolean {
        // Any other editor action returns false, leaving it to the text view's default handling.
        val isEditor = p1 == EditorInfo.IME_ACTION_SEARCH
        if (isEditor) {
            val searchText = this.activity.binding.searchInput.text.toString().trim()
            // Whitespace-only input trims to empty and is ignored.
            if (searchText.length > 0) {
                val hostActivity = this.activity.activity

                try {
                    // A missing service, no capabilities for the active network, or any exception
                    // all count as offline, and the search is dropped without a message.
                    val connectivityManager =
                        hostActivity.getSystemService("connectivity") as ConnectivityManager?

                    if (connectivityManager == null) false
                    else {
                        val nc = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

                        if (nc == null) false
                        else if (nc.hasTransport(0) || nc.hasTransport(1) || nc.hasTransport(3)) true
                        else false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }.let { isConnected ->
                    if (isConnected) {
                        val binding = this.activity.binding
                        val imm =
                            hostActivity.getSystemService("input_method") as InputMethodManager
                        imm.hideSoftInputFromWindow(binding.menuButton.windowToken, 2)
                        this.activity.binding.logoImage.visibility = View.INVISIBLE
                        this.activity.binding.viewPager.visibility = View.INVISIBLE
                        if (this.activity.binding.tabLayout.visibility == View.VISIBLE) {
                            this.activity.binding.tabLayout.visibility = View.GONE
                        }
                        // The query is captured now, so edits made during the 210 ms delay do not
                        // change what is searched.
                        this.activity.binding.searchInput.postDelayed(DeferredActivityUpdate(
                            this.activity,
                            searchText,
                            0,
                        ), 210L)
                    }
                }
            }

            // The search action is consumed even when the text is empty or the device is offline.
            return true
        }

        return false
    }

    //endregion
}
