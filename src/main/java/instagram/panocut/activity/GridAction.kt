/*
 * Runs an action whose code decides how the target activity is cast. Code 0 opens the media
 * gallery on the batch-edit screen, offering the free slots left under a ten-image limit. Code 1
 * starts a SaveImageTask with both flags false on the grid result screen, unless the image is
 * already saved or the screen is ready. Any other code asks the sort screen to refresh its done
 * button. A target of the wrong type for its code fails the cast with ClassCastException.
 */
package instagram.panocut.activity

import instagram.garneno.base.BaseActivity
import instagram.panocut.mediagallary.builder.MediaGallery
import instagram.panocut.mediagallary.enums.MediaType
import instagram.panocut.mediagallary.enums.SupportedMediaType

internal class GridAction(
    private val target: BaseActivity,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val activity = target as BatchEditActivity
                // Example: with 7 paths, remaining is 3 and the picker allows 3 images; with 10 or
                // more paths, nothing opens.
                val remaining = 10 - activity.imagePaths.size
                if (remaining >= 1) {
                    activity.imagePickerLauncher.launch(
                        MediaGallery.createIntent(
                            activity.activity,
                            createImageRequest(
                                remaining,
                                activity
                            )
                        )
                    )
                }
            }

            1 -> {
                val activity = target as GridResultActivity
                if (!activity.isSaved) {
                    if (!activity.isReady) {
                        SaveImageTask(activity, false, false).execute()
                    }
                }
            }

            else -> {
                val activity = target as SortGraphicCategoryActivity
                activity.updateDoneVisibility()
            }
        }
    }

    private fun createImageRequest(
        selectionLimit: Int,
        activity: BatchEditActivity
    ): MediaGallery {
        // The selection limit is the free slot count, and multiple selection is on only when more
        // than one slot is free, so a single free slot gives a single-pick gallery.
        val builder = MediaGallery.Builder(
            MediaType.IMAGE,
            selectionLimit,
            101,
            1,
            selectionLimit > 1,
            false,
            true,
            true,
            false,
            3,
            "",
            MediaGallery.VideoValidationBuilder(
                false, false, 0, null, null,
                false, 0, null, null,
                false, 0, null, null
            ),
            "",
            "",
            ArrayList<SupportedMediaType>()
        )
        builder.setScreenBuilder(
            MediaGallery.ScreenBuilder(2131231284)
        )
        builder.setToolBarBuilder(
            MediaGallery.ToolBarBuilder(
                2131231229,
                "",
                activity.getNonNullString(2131951894),
                2131296265,
                16f,
                2131231252
            )
        )
        // The same two strings serve as the warning texts and as the permission heading and
        // subheading.
        builder.setWarningUiBuilder(
            MediaGallery.WarningUiBuilder(
                noMediaFoundText = activity.getNonNullString(2131951661),
                storagePermissionDenied = activity.getNonNullString(2131952117)
            )
        )
        builder.setPermissionBuilder(
            MediaGallery.PermissionBuilder(
                permissionHeading = activity.getNonNullString(2131951661),
                permissionSubHeading = activity.getNonNullString(2131952117),
                permissionButtonText = activity.getNonNullString(2131952160)
            )
        )
        // Force close and the four UI builders are set before build, which returns the request
        // that createIntent receives.
        builder.setForceClose(true)
        return builder.build()
    }
}
