package app.gallery.adapter

import android.widget.FrameLayout
import android.widget.TextView
import instagram.panocut.collage.gallerymodule.view.MyPickerImageView

/**
 * The views of one grid cell, kept as the cell's tag.
 */
class ViewHolder {
    var pickerView: MyPickerImageView? = null
    var frame: FrameLayout? = null
    var countText: TextView? = null
}
