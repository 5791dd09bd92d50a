/*
 * Gives one collage tool row typed access to its views. inflate builds item_collage_tool and the
 * private constructor resolves each child by id, throwing if one is missing or of another class.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import instagram.panocut.R

/**
 * View binding of a collage tool row (item_collage_tool): icon, title, the gallery slot and its
 * delete button.
 */
class StickerItemBinding private constructor(override val root: FrameLayout) : ViewBinding {
    val cardView: MaterialCardView = root.findViewById<MaterialCardView>(R.id.card_view)!!
    val avatarView: ImageView = root.findViewById<ImageView>(R.id.avatar_view)!!
    val contentLayout: View = root.findViewById<View>(R.id.content_layout)!!
    val titleView: TextView = root.findViewById<TextView>(R.id.title_view)!!
    val imgGallery: ImageView = root.findViewById<ImageView>(R.id.img_gallery)!!
    val imgDelete: ImageView = root.findViewById<ImageView>(R.id.img_delete)!!

    companion object {
        /**
         * With a non-null parent, the item root's layout_* attributes become LayoutParams for that
         * parent. With attachToParent true, LayoutInflater.inflate returns parent itself, and that
         * is what gets cast to FrameLayout and searched for the ids.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): StickerItemBinding =
            StickerItemBinding(inflater.inflate(R.layout.item_collage_tool, parent, attachToParent) as FrameLayout)
    }
}
