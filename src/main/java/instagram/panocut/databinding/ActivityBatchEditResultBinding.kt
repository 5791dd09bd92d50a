/*
 * Wraps the batch-edit result layout: inflate() builds the view tree with no parent and hands its
 * root to the private constructor. The constructor's property initializers look up each child view
 * once, while the binding is being created. Callers get the views as non-null properties and
 * attach root themselves.
 */
package instagram.panocut.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import instagram.panocut.R

/**
 * Binding of the batch-edit result screen (res/layout/activity_batch_edit_result.xml): the pager
 * of saved images with its page dots, the share and action buttons and the ad holder.
 */
class ActivityBatchEditResultBinding private constructor(override val root: ConstraintLayout) : ViewBinding {
    /**
     * Each lookup ends in !!, so a layout that lacks one of these ids fails with a
     * NullPointerException while the binding is constructed, not at first use.
     */
    val rvPreview: RecyclerView = root.findViewById<RecyclerView>(R.id.rvPreview)!!
    val indicator: LinearLayout = root.findViewById<LinearLayout>(R.id.indicator)!!
    val btnBack: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.btnBack)!!
    val btnInstagram: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.btnInstagram)!!
    val btnFacebook: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.btnFacebook)!!
    val btnCrop: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.btnCrop)!!
    val btnGallery: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.btnGallery)!!
    val btnSave: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.btnSave)!!
    val imageViewWhatsapp: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.imageViewWhatsapp)!!
    val imageViewInstagram: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.imageViewInstagram)!!
    val imageViewShareApp: AppCompatImageView = root.findViewById<AppCompatImageView>(R.id.imageViewShareApp)!!
    val adLayout: FrameLayout = root.findViewById<FrameLayout>(R.id.adLayout)!!

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBatchEditResultBinding =
            ActivityBatchEditResultBinding(inflater.inflate(R.layout.activity_batch_edit_result, null, false) as ConstraintLayout)
    }
}
