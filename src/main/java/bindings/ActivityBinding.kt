package bindings

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.garneno.layout.ThumbnailBinding

/**
 * Views of the grid result screen that GridResultActivity binds, with its save bar and the
 * notification panel.
 */
class ActivityBinding(
    override val root: ConstraintLayout,
    val adContainer: RelativeLayout,
    val gridPreview: ImageView,
    val topIcon: ImageView,
    val backButton: ImageView,
    val scrollView: View,
    val progressBar: ProgressBar,
    val gridRecycler: RecyclerView,
    val adPlaceholder: ImageView,
    val ratingLayout: ConstraintLayout,
    val ratingText: TextView,
    val thumbnail: ThumbnailBinding,
    val layoutSave: ConstraintLayout,
    val ivShare: ImageView,
    val ivSaveStatus: ImageView,
    val tvSave: TextView,
    val notificationLayout: ViewBinding,
    val variant: Int
) : ViewBinding
