package instagram.panocut.activity

/**
 * A preset filter, named by its LUT drawable; ORIGINAL leaves the photo unchanged.
 */
data class FilterPreset(val filterName: String) {
    companion object {
        @JvmField
        val ORIGINAL = FilterPreset("")
    }
}
