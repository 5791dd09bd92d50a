/*
 * Reads a serialized Crop from the launch intent and keeps its builder. When a status bar color is
 * set, it applies the bar colors and sets up the window insets controller, then sets the Compose
 * content to CropActivityComposable.
 */
package com.oblavel.cropper

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.activity.p_2
import androidx.core.view.v1
import androidx.core.view.w1_2
import androidx.core.view.x1_2
import app.ui.util.AndroidUiUtils
import com.oblavel.cropper.builder.Crop

public class CropActivity : p_2() {
    public lateinit var builder: Crop.Builder

    override  fun onCreate(savedInstanceState: Bundle?): Unit {
        super.onCreate(savedInstanceState)
        // The extras and the Crop in them are both required; a missing value makes !! throw.
        val intentData: Bundle = this.getIntent().getExtras()!!
        // From API 33 the Crop is read through q_2.y; below that, it comes from the KEY_CROP_DATA
        // serializable.
        val builderData: Crop =
            Build.VERSION.SDK_INT.let { if (it >= 33) androidx.activity.q_2.y(intentData) else intentData.getSerializable("KEY_CROP_DATA")
                as? Crop }!! as Crop
        this.builder = builderData.getBuilder()
        // building customized screen
        if (this.builder.screenBuilder.statusBarColor != -1) {
            AndroidUiUtils.setStatusBarColor2(this,
                this.getColor(this.builder.screenBuilder.statusBarColor))
            AndroidUiUtils.setupSystemBars(this,
                this.getColor(this.builder.screenBuilder.navigationBarColor))
        }
        if (this.builder.screenBuilder.statusBarColor != -1) {
            val window: Window = this.getWindow()
            val decorView: View = this.getWindow().getDecorView()
            val counter: p3.h_2 = p3.h_2(decorView)
            // The controller class is chosen by API level: x1_2 from 35, v1 below 30, and w1_2 for
            // 30 to 34.
            val insetsController = Build.VERSION.SDK_INT.let { if (it >= 35)
                x1_2(window, counter) else if (it < 30)
                v1(window, counter) else w1_2(window, counter) }
            insetsController.j(true)
        }
       val content = CropActivityComposable(this)
        d.a_2.a(this, androidx.compose.runtime.internal.b_2(-1670204512, content, true))
    }
}
