/*
 * Wraps an XML resource parser while vector attributes are read. It collects in config the
 * changing-configuration mask of each typed array it reads from.
 */
package vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import canvas.CanvasTransformer
import selection.ItemSelectionHandler

/**
 * A utility container as well as a wrapper of XmlResourceParser to help parsing the vector XML.
 */
internal data class AndroidVectorParser(val xmlParser: XmlResourceParser, var config: Int = 0) {
    private val buffer = CanvasTransformer(5).apply { values = FloatArray(64) }

    /**
     * Returns defaultValue when the parser lacks the named attribute, but merges the array's
     * changing configurations in both cases.
     */
    fun TypedArray.getNamedFloat(name: String, index: Int, defaultValue: Float): Float {
        val value = if (ItemSelectionHandler.hasAttribute(xmlParser, name)) {
            getFloat(index, defaultValue)
        } else {
            defaultValue
        }
        addChangingConfigurations(changingConfigurations)
        return value
    }

    fun addChangingConfigurations(configurations: Int) {
        // Bitwise OR only adds flags; for example, config 0b0100 merged with 0b0001 gives 0b0101,
        // and this method never clears any.
        this.config = config or configurations
    }
}
