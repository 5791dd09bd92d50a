/*
 * Fills the screen with a Surface painted with the builder's window background color and places
 * the crop content inside it.
 */
package com.oblavel.cropper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

@Composable
fun CropScreenContent2(activity: CropActivity){
    // Main content
    val builder = activity.builder
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = builder.screenBuilder.windowBackgroundColor))
    ) {
        CropActivityContent(activity)
    }

}
