/*
 * Checks which part of a crop a touch is on, and can be called anywhere a () -> Boolean is
 * expected. Each call reads cropState.touchRegion at that moment, and mode selects the rule
 * applied to it.
 */
package com.oblavel.cropper

import com.oblavel.cropper.state.CropState
import com.oblavel.cropper.state.DynamicCropState

class CropRegionCheck(private val cropState: CropState,private val mode:Int): () -> Boolean {

    override operator fun invoke(): Boolean {
        // Only 0 picks the first rule; any other value, for example 1 or -1, uses the
        // corners-or-inside rule.
        return when (mode) {
            // Corner handles of a dynamic crop only
            0 -> {
                // In mode 0 any state that is not a DynamicCropState gives false, even when the
                // touch is on a corner.
                return when(cropState){
                    is DynamicCropState -> {
                        when(cropState.touchRegion){
                            TouchRegion.TopLeft,TouchRegion.TopRight,TouchRegion.BottomLeft,TouchRegion.BottomRight -> true
                            else -> false
                        }
                    }
                    else -> false
                }
        }
            // Corner handles or the inside of the crop
            else -> {
                return when(cropState.touchRegion){
                    // Any TouchRegion value not listed here gives false.
                    TouchRegion.Inside,TouchRegion.TopLeft,TouchRegion.TopRight,TouchRegion.BottomLeft,TouchRegion.BottomRight -> true
                    else -> false
                }
            }
        }

    }
}
