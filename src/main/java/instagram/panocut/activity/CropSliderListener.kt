/*
 * Keeps the crop frame in step with a slider whose value is a percentage, and highlights the
 * matching preset ratio when the value lands exactly on one. Only changes made by the user are
 * handled; values set from code change neither the crop view nor panoramaYRatio. Which presets can
 * match depends on billing state or the oldUser flag.
 */
package instagram.panocut.activity

import com.google.android.material.slider.Slider
import instagram.garneno.base.MyApplication
import instagram.panocut.urop.CropImageView

class CropSliderListener(val activity: CropActivity) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            val aspectX = activity.cropAspectX
            // Example: a value of 125 gives a ratio of 1.25. That ratio goes to setCropRatio as
            // its second argument, after the current cropAspectX, and is also stored as
            // panoramaYRatio.
            val ratio = value / 100.0f
            (activity.mBinding.cropView as CropImageView).setCropRatio(aspectX, ratio)
            activity.panoramaYRatio = ratio
            // All ratios are available to paying or old users; others get only the middle three
            if (MyApplication.instance != null && MyApplication.isBillingActive() || activity.oldUser) {
                // Matching uses exact float equality, so a value such as 75.5 passes -1 to
                // selectRatio. For other users, 56 or 178 also pass -1, because only 80, 100 and
                // 125 are listed.
                when (value) {
                    56.0f -> {
                        activity.selectRatio(0)
                    }

                    66.0f -> {
                        activity.selectRatio(1)
                    }

                    75.0f -> {
                        activity.selectRatio(2)
                    }

                    80.0f -> {
                        activity.selectRatio(3)
                    }

                    100.0f -> {
                        activity.selectRatio(4)
                    }

                    125.0f -> {
                        activity.selectRatio(5)
                    }

                    133.0f -> {
                        activity.selectRatio(6)
                    }

                    150.0f -> {
                        activity.selectRatio(7)
                    }

                    178.0f -> {
                        activity.selectRatio(8)
                    }

                    else -> {
                        activity.selectRatio(-1)
                    }
                }
            } else when (value) {
                80.0f -> {
                    activity.selectRatio(3)
                }

                100.0f -> {
                    activity.selectRatio(4)
                }

                125.0f -> {
                    activity.selectRatio(5)
                }

                else -> {
                    activity.selectRatio(-1)
                }
            }
        }
    }
}
