/*
 * Gives the contact-us screen typed access to its views. inflate builds the layout with no parent
 * and passes the LinearLayout root to the private constructor, which resolves every property by id
 * from the contact-us module's R, in declaration order. A missing id or a view of another class
 * makes construction throw, so a returned binding has all properties set.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.oblavel.commons.contactus.R
import com.oblavel.commons.module.flexbox.FlexboxLayout

/**
 * View binding of the contact-us layout.
 */
class ContactUsBinding private constructor(override val root: LinearLayout) : ViewBinding {
    /**
     * The same object as root under a second name. No lookup is done, so it cannot fail.
     */
    val layoutRoot: LinearLayout = root
    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val imageBack: ImageView = root.findViewById<ImageView>(R.id.image_back)!!
    val textToolbarTitle: TextView = root.findViewById<TextView>(R.id.text_toolbar_title)!!
    val layoutContent: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_content)!!
    /**
     * FlexboxLayout is the project's own type, so the view under this id must be that class or a
     * subclass of it.
     */
    val flexboxOptions: FlexboxLayout = root.findViewById<FlexboxLayout>(R.id.flexbox_options)!!
    val editMessage: EditText = root.findViewById<EditText>(R.id.edit_message)!!
    val layoutAttachments: LinearLayout = root.findViewById<LinearLayout>(R.id.layout_attachments)!!
    val textAttachmentTitle: TextView = root.findViewById<TextView>(R.id.text_attachment_title)!!
    /**
     * Each of the three attachment slots is bound as five separate views: layout, card, imageAdd,
     * image and imageDelete, with First, Second or Third in the name. Nothing here groups a slot,
     * so code that fills or clears one must touch all five.
     */
    val layoutFirstAttachment: View = root.findViewById<View>(R.id.layout_first_attachment)!!
    val layoutSecondAttachment: View = root.findViewById<View>(R.id.layout_second_attachment)!!
    val layoutThirdAttachment: View = root.findViewById<View>(R.id.layout_third_attachment)!!
    val cardFirstAttachment: MaterialCardView = root.findViewById<MaterialCardView>(R.id.card_first_attachment)!!
    val cardSecondAttachment: MaterialCardView = root.findViewById<MaterialCardView>(R.id.card_second_attachment)!!
    val cardThirdAttachment: MaterialCardView = root.findViewById<MaterialCardView>(R.id.card_third_attachment)!!
    val imageAddFirst: ImageView = root.findViewById<ImageView>(R.id.image_add_first)!!
    val imageAddSecond: ImageView = root.findViewById<ImageView>(R.id.image_add_second)!!
    val imageAddThird: ImageView = root.findViewById<ImageView>(R.id.image_add_third)!!
    val imageFirstAttachment: ImageView = root.findViewById<ImageView>(R.id.image_first_attachment)!!
    val imageSecondAttachment: ImageView = root.findViewById<ImageView>(R.id.image_second_attachment)!!
    val imageThirdAttachment: ImageView = root.findViewById<ImageView>(R.id.image_third_attachment)!!
    val imageDeleteFirst: ImageView = root.findViewById<ImageView>(R.id.image_delete_first)!!
    val imageDeleteSecond: ImageView = root.findViewById<ImageView>(R.id.image_delete_second)!!
    val imageDeleteThird: ImageView = root.findViewById<ImageView>(R.id.image_delete_third)!!
    val textFileSize: TextView = root.findViewById<TextView>(R.id.text_file_size)!!
    val cardSend: MaterialCardView = root.findViewById<MaterialCardView>(R.id.card_send)!!
    val textSend: TextView = root.findViewById<TextView>(R.id.text_send)!!

    companion object {
        /**
         * Each call inflates a new tree with no parent. The root's layout_* attributes give no
         * LayoutParams and the caller must attach root itself; a root that is not a LinearLayout
         * throws ClassCastException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContactUsBinding =
            ContactUsBinding(inflater.inflate(R.layout.contact_us, null, false) as LinearLayout)
    }
}
