/*
 * Carries the picker's settings to MediaActivity: MediaGallery wraps one Builder, and every class
 * here is Serializable so the whole tree fits in an intent bundle. Builder takes required settings
 * in its constructor and optional sub-builders through setters that return the same Builder.
 * Sub-builders default to empty strings and zero ids and sizes. VideoValidationBuilder swaps null
 * messages and dialogs for empty defaults, so readers need no null checks.
 */
package instagram.panocut.mediagallary.builder

import android.app.Activity
import android.content.Intent

import instagram.panocut.mediagallary.enums.MediaType
import instagram.panocut.mediagallary.enums.SupportedMediaType

import java.io.Serializable

/**
 * What the picker shows and how many items it returns; it travels to MediaActivity in the
 * KEY_MEDIA_GALLERY bundle.
 */
class MediaGallery(val builder: Builder) : Serializable {

    /**
     * Nested, not inner, so it serializes without a reference to an enclosing MediaGallery; every
     * property type must stay Serializable or serialization fails.
     */
    class Builder(
        val mediaType: MediaType,
        val mediaCount: Int,
        val requestCode: Int,
        val bucketGridCount: Int,
        val allowMultiMedia: Boolean,
        val showCamera: Boolean,
        val allowAllMedia: Boolean,
        val showSelectedCount: Boolean,
        val showVideoDuration: Boolean,
        val mediaGridCount: Int,
        val allMediaTitle: String,
        val videoValidationBuilder: VideoValidationBuilder,
        val corruptedMediaMessage: String,
        val selectionLimitMessage: String,
        supportedMediaTypes: ArrayList<SupportedMediaType>
    ) : Serializable {
        // An empty list means every supported extension.
        val supportedMediaTypes: ArrayList<SupportedMediaType> =
            if (supportedMediaTypes.isEmpty()) ArrayList(SupportedMediaType.values().toList()) else supportedMediaTypes
        /**
         * Always the default instance, since no setter replaces it.
         */
        val bucketProgressDialogBuilder = BucketProgressDialogBuilder()
        /**
         * Replaceable only through the setters below; the getters that follow expose them
         * read-only.
         */
        private var screen = ScreenBuilder()
        private var toolBar = ToolBarBuilder()
        private var warningUi = WarningUiBuilder()
        private var permission = PermissionBuilder()
        private var close = false

        val screenBuilder: ScreenBuilder get() = screen
        val toolBarBuilder: ToolBarBuilder get() = toolBar
        val warningUiBuilder: WarningUiBuilder get() = warningUi
        val permissionBuilder: PermissionBuilder get() = permission
        val forceClose: Boolean get() = close

        /**
         * apply returns this Builder, so calls chain, as in
         * setToolBarBuilder(toolBar).setForceClose(true).build().
         */
        fun setScreenBuilder(screenBuilder: ScreenBuilder): Builder = apply { screen = screenBuilder }
        fun setToolBarBuilder(toolBarBuilder: ToolBarBuilder): Builder = apply { toolBar = toolBarBuilder }
        fun setWarningUiBuilder(warningUiBuilder: WarningUiBuilder): Builder = apply { warningUi = warningUiBuilder }
        fun setPermissionBuilder(permissionBuilder: PermissionBuilder): Builder = apply { permission = permissionBuilder }
        fun setForceClose(forceClose: Boolean): Builder = apply { close = forceClose }

        /**
         * Wraps this Builder itself, not a copy, so setters called after build() still change the
         * built MediaGallery.
         */
        fun build(): MediaGallery = MediaGallery(this)
    }

    /**
     * The default 0 is Android's null resource id.
     */
    class ScreenBuilder(val backgroundDrawable: Int = 0) : Serializable

    class ToolBarBuilder(
        val backIcon: Int = 0,
        val backgroundColor: String = "",
        val title: String = "",
        val titleFont: Int = 0,
        val titleSize: Float = 16f,
        val doneIcon: Int = 0
    ) : Serializable

    class WarningUiBuilder(
        val noMediaFoundText: String = "",
        val storagePermissionDenied: String = ""
    ) : Serializable

    class PermissionBuilder(
        val permissionHeading: String = "",
        val permissionSubHeading: String = "",
        val permissionButtonText: String = ""
    ) : Serializable

    class BucketProgressDialogBuilder(
        val loadingMessage: String = "",
        val messageSize: Float = 14f,
        val messageFont: Int = 0,
        val loadingLongTimeMessage: String = "",
        val loadingMoreTimeMessage: String = ""
    ) : Serializable

    class VideoValidationDialogBuilder(
        val positiveText: String = "",
        val negativeText: String = ""
    ) : Serializable

    /**
     * Each check flag defaults to false with a zero limit. The nullable message and dialog
     * parameters are plain constructor arguments, which the properties below replace with non-null
     * values.
     */
    class VideoValidationBuilder(
        val checkValidation: Boolean = false,
        val checkDuration: Boolean = false,
        val durationLimit: Int = 0,
        durationLimitMessage: String? = null,
        durationDialogBuilder: VideoValidationDialogBuilder? = null,
        val checkFileSize: Boolean = false,
        val sizeLimit: Int = 0,
        sizeLimitMessage: String? = null,
        sizeDialogBuilder: VideoValidationDialogBuilder? = null,
        val checkResolution: Boolean = false,
        val maxResolution: Int = 0,
        maxResolutionMessage: String? = null,
        resolutionDialogBuilder: VideoValidationDialogBuilder? = null
    ) : Serializable {
        /**
         * An omitted value and an explicit null give the same result: an empty string, or a fresh
         * VideoValidationDialogBuilder with empty button texts.
         */
        val durationLimitMessage: String = durationLimitMessage ?: ""
        val durationDialogBuilder: VideoValidationDialogBuilder = durationDialogBuilder ?: VideoValidationDialogBuilder()
        val sizeLimitMessage: String = sizeLimitMessage ?: ""
        val sizeDialogBuilder: VideoValidationDialogBuilder = sizeDialogBuilder ?: VideoValidationDialogBuilder()
        val maxResolutionMessage: String = maxResolutionMessage ?: ""
        val resolutionDialogBuilder: VideoValidationDialogBuilder = resolutionDialogBuilder ?: VideoValidationDialogBuilder()
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity?, mediaGallery: MediaGallery): Intent =
            MediaGalleryIntents.createIntent(activity, mediaGallery)
    }
}
