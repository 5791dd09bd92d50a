package instagram.panocut.utils.toolkitfilters

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.recyclerview.widget.d2_2
import instagram.garneno.base.MyApplication
import instagram.panocut.activity.FilterPreset
import instagram.panocut.model.FilterItem
import java.util.Locale

/**
 * The LUT filter engine: a filter's LUT is the drawable named after the filter, and the blend of
 * an image through it is d2_2.b(image, lut).
 */
class UnrealLutToolkit {
    private var lut: Bitmap? = null
    private var blender: d2_2? = null

    /** The LUT drawable of filterName, or null when none has that name. */
    private fun lutFor(context: Context, filterName: String): Bitmap? {
        if (filterName.isEmpty()) return null
        val resId = context.resources.getIdentifier(filterName.lowercase(Locale.ROOT), "drawable", context.packageName)
        if (resId == 0) return null
        return BitmapFactory.decodeResource(context.resources, resId)
    }

    /** The item's filter applied to bitmap (the bitmap itself when the item has no LUT). */
    fun loadLutNew(context: Context, item: FilterItem, bitmap: Bitmap): Bitmap {
        val lutBitmap = lutFor(context, item.filterName) ?: return bitmap
        return d2_2(context).b(bitmap, lutBitmap)
    }

    /** Loads the item's LUT for the following process calls. */
    fun loadLutCollage(context: Context, item: FilterItem) {
        lut = lutFor(context, item.filterName)
        blender = d2_2(context)
    }

    fun process(bitmap: Bitmap): Bitmap {
        val lutBitmap = lut ?: return bitmap
        return (blender ?: d2_2(null)).b(bitmap, lutBitmap)
    }

    /** The bitmap through the preset's LUT. */
    fun adjust(bitmap: Bitmap, preset: FilterPreset): Bitmap {
        val context: Context = MyApplication.instance ?: return bitmap
        val lutBitmap = lutFor(context, preset.filterName) ?: return bitmap
        return d2_2(context).b(bitmap, lutBitmap)
    }

    /** The adjusted image replaces the source. */
    fun apply(source: Bitmap, adjusted: Bitmap): Bitmap {
        return if (adjusted.width == source.width && adjusted.height == source.height) adjusted else source
    }
}
