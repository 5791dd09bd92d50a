package instagram.panocut.activity

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.internal.ads.e10
import instagram.garneno.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PanoramaVideoPreviewActivity : BaseActivity() {

    private lateinit var binding: e10

    private fun loadNativeAd() {
        // Runs on the main dispatcher so the visibility change happens on the UI thread whatever
        // the caller's thread.
        launch(Dispatchers.Main) {
            (binding.L as ConstraintLayout).visibility = View.GONE
        }
    }

}
