/*
 * Builds a contact form from the ContactUs object passed in the intent extras: onCreate reads its
 * builder, styles the toolbar, adds one radio button per option item to a flexbox, sizes and
 * styles the message box, and sets up three image attachment slots. A slot tap goes through
 * requestMediaPermission, then openMediaPicker, then the mediaPickerLauncher callback, and
 * pendingMediaType carries the slot index across these asynchronous steps. Every pick or delete
 * ends in updateFileSizeLabel, which sums the attached sizes into totalFileSizeMb and then calls
 * updateSendButtonState. The send button is enabled exactly when the trimmed message is non-empty
 * and the total is zero or not above the limit. The builder must be read in onCreate before any
 * other method runs, because all of them read it.
 */
package com.oblavel.commons.contactus

import androidx.core.content.ContextCompat
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat

import app.contactus.ContactUsClickListener
import app.contactus.MessageTextWatcher
import app.contactus.RadioCheckListener
import app.contactus.RadioTouchListener
import app.ui.util.AndroidUiUtils

import com.oblavel.commons.R
import com.oblavel.commons.base.BaseActivity
import com.oblavel.commons.module.flexbox.FlexboxLayout

import databinding.ContactUsBinding

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.roundToInt

import instagram.garneno.utils.dpToPx
import utils.MessageUtils

/**
 * All views are configured once in onCreate; after that, attachment state changes only through the
 * slot click handlers and the two activity result callbacks.
 */
class ContactUsActivity : BaseActivity() {

    /**
     * Inflated in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ContactUsBinding

    // The dialog shown when the media permission is denied
    var contactDialog: android.app.Dialog? = null

    /**
     * Taken from the serialized ContactUs extra in onCreate; every styling step, the size limit
     * and the picker flags are read from it.
     */
    lateinit var builder: ContactUs.Builder

    /**
     * Content Uri held by the first slot, or null when the slot is empty; updateFileSizeLabel
     * skips null slots when summing sizes.
     */
    var firstAttachmentUri: Uri? = null

    /**
     * Second slot's Uri; set by the picker callback for slot 1 and cleared by that slot's delete
     * icon.
     */
    var secondAttachmentUri: Uri? = null

    /**
     * Third slot's Uri; set by the picker callback for slot 2 and cleared by that slot's delete
     * icon.
     */
    var thirdAttachmentUri: Uri? = null

    /**
     * Registered as a property initializer so that registration happens before the activity is
     * started, as the Activity Result API requires. Only a RESULT_OK result with a non-null intent
     * fills a slot; a cancelled pick changes nothing.
     */
    private val mediaPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->

        if (result.resultCode == RESULT_OK) {

            val data = result.data

            if (data != null) {

                // Builds a fresh Uri from the string form of the returned data Uri.
                val uri = Uri.parse(data.data.toString())

                // The slot comes from pendingMediaType, not from the result. Any value other than
                // 0, 1 or 2, such as the initial -1, matches no branch, so no Uri is stored, but
                // the size label is still refreshed below.
                when (pendingMediaType) {

                    0 -> {

                        // Filling the first slot shows the second slot layout and hides the third.
                        // Deleting the first slot also shows the second.
                        binding.imageDeleteFirst.visibility = View.VISIBLE

                        binding.layoutSecondAttachment.visibility = View.VISIBLE

                        binding.layoutThirdAttachment.visibility = View.GONE

                        binding.textFileSize.visibility = View.VISIBLE

                        firstAttachmentUri = uri

                        binding.imageFirstAttachment.setImageURI(uri)
                    }

                    // Slot 1 shows its own card and reveals the third slot's add layout, so at
                    // most one empty slot beyond the filled ones is offered.
                    1 -> {

                        binding.imageDeleteSecond.visibility = View.VISIBLE

                        binding.cardSecondAttachment.visibility = View.VISIBLE

                        binding.layoutThirdAttachment.visibility = View.VISIBLE

                        binding.textFileSize.visibility = View.VISIBLE

                        secondAttachmentUri = uri

                        binding.imageSecondAttachment.setImageURI(uri)
                    }

                    // Slot 2 is the last one, so nothing further is revealed.
                    2 -> {

                        binding.imageDeleteThird.visibility = View.VISIBLE

                        binding.cardThirdAttachment.visibility = View.VISIBLE

                        binding.textFileSize.visibility = View.VISIBLE

                        thirdAttachmentUri = uri

                        binding.imageThirdAttachment.setImageURI(uri)
                    }

                }

                // Runs after each pick so that the label, its colour and the send button reflect
                // the new total.
                updateFileSizeLabel()

            }

        }

    }

    /**
     * Slot index 0 to 2 of the attachment being requested, written by requestMediaPermission and
     * openMediaPicker. It is shared state because neither launcher callback receives the slot, so
     * it must be set before either launcher is started.
     */
    var pendingMediaType = -1

    /**
     * On a denial nothing happens here, and the slot stays as it was.
     */
    private val permissionLauncher =

        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->

            if (isGranted) {

                // Permission granted, launch media picker

                openMediaPicker(pendingMediaType)

            }

        }

    /**
     * View id of the currently checked option button, or -1 when none is checked. Ids are index +
     * 100, so the third option has id 102.
     */
    var selectedOptionId = -1

    /**
     * Total attachment size in decimal megabytes, written only by updateFileSizeLabel and read by
     * updateSendButtonState, so the button reflects the last computed total.
     */
    private var totalFileSizeMb = 0.0

    /**
     * The order matters: the builder is read first because every later step reads it, and
     * setSupportActionBar must run before supportActionBar is dereferenced.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Both the intent extras and the cast are forced, so a missing extra throws a
        // NullPointerException and an object of another type throws a ClassCastException.
        builder = (intent!!.extras!!.getSerializable("KEY_CONTACT_US") as ContactUs).builder

        // -1 marks an unset resource throughout. The navigation bar colour is applied under the
        // same check as the status bar colour.
        if (builder.screenBuilder.statusBarColor != -1) {

            AndroidUiUtils.setStatusBarColor2(this, getColor(builder.screenBuilder.statusBarColor))

            AndroidUiUtils.setupSystemBars(this, getColor(builder.screenBuilder.navigationBarColor))

        }

        binding = ContactUsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        if (builder.screenBuilder.windowBackgroundColor != -1) {

            binding.layoutRoot.setBackgroundColor(getColor(builder.screenBuilder.windowBackgroundColor))

        }

        // Must precede the supportActionBar calls below, which would otherwise dereference null.
        setSupportActionBar(binding.toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        supportActionBar!!.setDisplayShowTitleEnabled(false)

        if (builder.toolBarBuilder.barColor != -1) {

            binding.toolbar.setBackgroundColor(getColor(builder.toolBarBuilder.barColor))

        }

        if (builder.toolBarBuilder.backIcon != -1) {

            binding.imageBack.setImageResource(builder.toolBarBuilder.backIcon)

        }

        binding.toolbar.navigationContentDescription = builder.toolBarBuilder.backIconDescription

        // An empty title keeps whatever text the layout already gives the toolbar title.
        if (builder.toolBarBuilder.title.isNotEmpty()) {

            binding.textToolbarTitle.text = builder.toolBarBuilder.title

        }

        if (builder.toolBarBuilder.titleColor != -1) {

            binding.textToolbarTitle.setTextColor(getColor(builder.toolBarBuilder.titleColor))

        }

        if (builder.toolBarBuilder.titleFont != -1) {

            val typeface = ResourcesCompat.getFont(activity, builder.toolBarBuilder.titleFont)

            binding.textToolbarTitle.typeface = typeface

        }

        if (builder.toolBarBuilder.titleSize != -1f) {

            binding.textToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.toolBarBuilder.titleSize)

        }

        // Set listeners

        binding.imageBack.setOnClickListener {

            // Leaves the screen without sending anything.
            finish()

        }

        // Set up flexbox layout

        binding.flexboxOptions.flexDirection = 0

        binding.flexboxOptions.flexWrap = 1

        binding.flexboxOptions.justifyContent = 0

        binding.flexboxOptions.alignItems = 3

        binding.flexboxOptions.alignContent = 0

        // Add radio buttons dynamically

        binding.flexboxOptions.visibility = if (builder.mediaBuilder.optionItemsList.isNotEmpty()) {

            View.VISIBLE

        } else {

            View.GONE

        }

        // One RadioButton per option item, in list order. The flexbox above is hidden when the
        // list is empty, so no buttons are added.
        builder.mediaBuilder.optionItemsList.forEachIndexed { index, option ->

            val radioButton = RadioButton(activity).apply {

                // findViewById further down relies on this id scheme to find an earlier button by
                // selectedOptionId.
                id = index + 100

                isChecked = option.isChecked

                // Clicking stays off while the button is configured and is turned back on near the
                // end of this block.
                isClickable = false

                text = option.text

                // When several options arrive pre-checked, the later one wins. With A and B both
                // checked, A gets id 100 and selectedOptionId becomes 100; B then finds 100,
                // unchecks it, and selectedOptionId becomes 101. The lookup works because each
                // earlier button was already added to the flexbox.
                if (option.isChecked) {

                    // Uncheck previously selected option

                    if (selectedOptionId != -1) {

                        binding.root.findViewById<RadioButton>(selectedOptionId)!!.isChecked = false

                    }

                    selectedOptionId = id

                    // The hint comes from the option only when the message builder has no hint of
                    // its own: first the option's message, then the string resource if that is
                    // empty too. A non-empty builder hint is applied later, at the message box
                    // setup.
                    if(builder.messageBuilder.hint.isEmpty()) {

                        binding.editMessage.hint = builder.messageBuilder.hint.ifEmpty { option.message.ifEmpty { getString(R.string.contact_us_activity_message_box_hint) } }

                    }

                }

                // This first tint uses one colour for both states, chosen from the option's
                // initial checked state; a checked and unchecked state list replaces it further
                // down.
                val drawableTintColor = getColor(if (option.isChecked) builder.radioButtonBinding.selectedColor else builder.radioButtonBinding.defaultColor)

                if (drawableTintColor != -1) { // Check if valid

                    val colorStateList = ColorStateList(

                        arrayOf(

                            intArrayOf(-android.R.attr.textColorSecondary),

                            intArrayOf(android.R.attr.colorAccent)

                        ),

                        intArrayOf(drawableTintColor, drawableTintColor) // Same tint color for both states

                    )

                    // Apply the tint to the button drawable

                    this.buttonTintList = colorStateList

                }

                // RadioButton Text

                val radioButtonTextColor = getColor(builder.radioButtonBinding.selectedColor)

                val radioButtonTextFont = builder.radioButtonBinding.textFont

                val radioButtonTextSize = builder.radioButtonBinding.textSize

                // This colour is replaced at the end of the block, which picks the selected or
                // default colour from option.isChecked.
                if (radioButtonTextColor != -1) {

                    this.setTextColor(radioButtonTextColor)

                }

                // Apply font

                if (radioButtonTextFont != -1) {

                    this.typeface = ResourcesCompat.getFont(this.context, radioButtonTextFont)

                }

                // Apply text size

                if (radioButtonTextSize != -1f) {

                    this.setTextSize(TypedValue.COMPLEX_UNIT_SP, radioButtonTextSize)

                }

                // The direction comes from the default locale, not from the view. It mirrors the
                // padding so that the 32dp gap stays on the end side: left 2dp and right 32dp in
                // LTR, swapped in RTL.
                val isLtr = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_LTR

                setPadding(dpToPx(if (isLtr) 2f else 32f).roundToInt(), dpToPx(0f).roundToInt(),

                    dpToPx(if (isLtr) 32f else 2f).roundToInt(), dpToPx(0f).roundToInt())

                // Wrap-content flex item that never grows and may shrink when a row is too narrow;
                // the remaining values are left as their comments describe.
                layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {

                    order = 1

                    flexGrow = 0f // Do not grow

                    flexShrink = 1f // Allow shrinking

                    alignSelf = -1 // Automatically align

                    flexBasisPercent = -1f // Default

                    minWidth = -1 // Default

                    minHeight = -1 // Default

                    maxWidth = 16777215 // No limit

                    maxHeight = 16777215 // No limit

                }

                // Both listeners are attached before the button joins the flexbox, so later check
                // changes, including the uncheck done for a pre-checked duplicate, reach them.
                this.setOnCheckedChangeListener(

                    RadioCheckListener(

                        activity = this@ContactUsActivity,

                        radioButton = this,

                        optionItem = option

                    )

                )

                setOnTouchListener(

                    RadioTouchListener(

                        activity = this@ContactUsActivity,

                        radioButton = this

                    )

                )

                // Define the states for the tint color

                val states = arrayOf(

                    intArrayOf(-android.R.attr.state_checked), // Unchecked state

                    intArrayOf(android.R.attr.state_checked) // Checked state

                )

                // Set the tint states and their corresponding colors

                val colors = intArrayOf(

                    getColor(builder.radioButtonBinding.defaultColor), // Default color (unchecked)

                    getColor(builder.radioButtonBinding.selectedColor) // Selected color (checked)

                )

                // Apply the tint to the button drawable

                this.buttonTintList = ColorStateList(states, colors)

                // Clicking is re-enabled only after tint, listeners and layout params are in
                // place.
                isClickable = true

                // Final text colour: selected colour for the initially checked option, default
                // colour for the others.
                setTextColor(

                    getColor(

                        if (option.isChecked) {

                            builder.radioButtonBinding.selectedColor

                        } else {

                            builder.radioButtonBinding.defaultColor

                        }

                    )

                )

            }

            // Added in list order, which is what lets a later iteration find this button by id.
            binding.flexboxOptions.addView(radioButton)

        }

        // The height scales with screen width, not height; for example, a 1080 px wide screen and
        // a messageBoxHeight of 0.3 give 324 px. The cast throws if the parent does not supply
        // LinearLayout params.
        binding.editMessage.layoutParams.run {

            this as LinearLayout.LayoutParams

            height = (with(AndroidUiUtils) { this@ContactUsActivity.getDisplayMetrics2() }.widthPixels.toDouble() * builder.mediaBuilder.messageBoxHeight).roundToInt()

        }

        // Both branches build a rounded background with the same radius; only the fill falls back
        // to white.
        if (builder.messageBuilder.backgroundColor != -1) {

            binding.editMessage.background = AndroidUiUtils.createRoundedBackground(

                getColor(builder.messageBuilder.backgroundColor),

                radius = dpToPx(builder.messageBuilder.backgroundRadius)

            )

        } else {

            binding.editMessage.background = AndroidUiUtils.createRoundedBackground(

                getColor(R.color.white),

                radius = dpToPx(builder.messageBuilder.backgroundRadius)

            )

        }

        // A non-empty builder hint overrides any hint taken from a checked option above.
        if (builder.messageBuilder.hint.isNotEmpty()) {

            binding.editMessage.hint = builder.messageBuilder.hint

        }

        if (builder.messageBuilder.hintColor != -1) {

            binding.editMessage.setHintTextColor(getColor(builder.messageBuilder.hintColor))

        }

        // Set before the text watcher is attached below, so this preset text is not reported to
        // it; the send state is computed later in onCreate instead.
        binding.editMessage.setText(builder.messageBuilder.message)

        if (builder.messageBuilder.color != -1) {

            binding.editMessage.setTextColor(getColor(builder.messageBuilder.color))

        }

        if (builder.messageBuilder.font != -1) {

            val typeface = ResourcesCompat.getFont(activity, builder.messageBuilder.font)

            binding.editMessage.typeface = typeface

        }

        if (builder.messageBuilder.size != -1f) {

            binding.editMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.messageBuilder.size)

        }

        binding.editMessage.addTextChangedListener(MessageTextWatcher(this))

        // Same width-based sizing as the message box, using attachmentBoxHeight.
        binding.layoutAttachments.layoutParams.run {

            this as LinearLayout.LayoutParams

            height = (with(AndroidUiUtils) { this@ContactUsActivity.getDisplayMetrics2() }.widthPixels.toDouble() * builder.mediaBuilder.attachmentBoxHeight).roundToInt()

        }

        if (builder.attachmentBuilder.cardBackgroundColor != -1) {

            binding.layoutAttachments.background = AndroidUiUtils.createRoundedBackground(

                color = getColor(builder.attachmentBuilder.cardBackgroundColor),

                radius = dpToPx(builder.attachmentBuilder.cardBackgroundRadius)

            )

        } else {

            binding.layoutAttachments.background = AndroidUiUtils.createRoundedBackground(

                color = getColor(R.color.white),

                radius = dpToPx(builder.attachmentBuilder.cardBackgroundRadius)

            )

        }

        if (builder.attachmentBuilder.title.isNotEmpty()) {

            binding.textAttachmentTitle.text = builder.attachmentBuilder.title

        }

        if (builder.attachmentBuilder.titleColor != -1) {

            binding.textAttachmentTitle.setTextColor(getColor(builder.attachmentBuilder.titleColor))

        }

        if (builder.attachmentBuilder.titleFont != -1) {

            val typeface = ResourcesCompat.getFont(activity, builder.attachmentBuilder.titleFont)

            binding.textAttachmentTitle.typeface = typeface

        }

        if (builder.attachmentBuilder.titleSize != -1f) {

            binding.textAttachmentTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.attachmentBuilder.titleSize)

        }

        // With all slots empty this shows 0.00 MB against the limit. It also runs
        // updateSendButtonState before the send button is styled, which is why that state is
        // applied again further down.
        updateFileSizeLabel()

        // The stroke colour and width for all three cards are applied only when a card background
        // colour is set.
        if (builder.attachmentBuilder.backgroundColor != -1) {

            binding.cardFirstAttachment.setCardBackgroundColor(getColor(builder.attachmentBuilder.backgroundColor))

            binding.cardFirstAttachment.strokeColor = getColor(builder.attachmentBuilder.backgroundStrokeColor)

            binding.cardFirstAttachment.strokeWidth = builder.attachmentBuilder.backgroundStrokeWidth

            binding.cardSecondAttachment.setCardBackgroundColor(getColor(builder.attachmentBuilder.backgroundColor))

            binding.cardSecondAttachment.strokeColor = getColor(builder.attachmentBuilder.backgroundStrokeColor)

            binding.cardSecondAttachment.strokeWidth = builder.attachmentBuilder.backgroundStrokeWidth

            binding.cardThirdAttachment.setCardBackgroundColor(getColor(builder.attachmentBuilder.backgroundColor))

            binding.cardThirdAttachment.strokeColor = getColor(builder.attachmentBuilder.backgroundStrokeColor)

            binding.cardThirdAttachment.strokeWidth = builder.attachmentBuilder.backgroundStrokeWidth

        }

        if (builder.attachmentBuilder.addIcon != -1) {

            binding.imageAddFirst.setImageResource(builder.attachmentBuilder.addIcon)

            binding.imageAddSecond.setImageResource(builder.attachmentBuilder.addIcon)

            binding.imageAddThird.setImageResource(builder.attachmentBuilder.addIcon)

        }

        if (builder.attachmentBuilder.deleteIcon != -1) {

            binding.imageDeleteFirst.setImageResource(builder.attachmentBuilder.deleteIcon)

            binding.imageDeleteSecond.setImageResource(builder.attachmentBuilder.deleteIcon)

            binding.imageDeleteThird.setImageResource(builder.attachmentBuilder.deleteIcon)

        }

        // Add attachment

        binding.layoutFirstAttachment.setOnClickListener {

            // Each add layout asks for the permission with its own slot index, which the picker
            // callback later uses.
            requestMediaPermission(0)

        }

        // Delete attachment

        binding.imageDeleteFirst.setOnClickListener {

            // Clearing the first slot re-shows the second add layout and hides the third, the same
            // layout state that filling the first slot produces.
            binding.imageDeleteFirst.visibility = View.GONE

            binding.layoutSecondAttachment.visibility = View.VISIBLE

            binding.layoutThirdAttachment.visibility = View.GONE

            firstAttachmentUri = null

            updateFileSizeLabel()

        }

        // Add another attachment

        binding.layoutSecondAttachment.setOnClickListener {

            requestMediaPermission(1)

        }

        // Delete another attachment

        binding.imageDeleteSecond.setOnClickListener {

            // Clearing the second slot hides its card and offers the third add layout again.
            binding.imageDeleteSecond.visibility = View.GONE

            binding.cardSecondAttachment.visibility = View.GONE

            binding.layoutThirdAttachment.visibility = View.VISIBLE

            secondAttachmentUri = null

            updateFileSizeLabel()

        }

        // Add another attachment

        binding.layoutThirdAttachment.setOnClickListener {

            requestMediaPermission(2)

        }

        // Delete another attachment

        binding.imageDeleteThird.setOnClickListener {

            // Clearing the third slot hides its card and shows its add layout again.
            binding.imageDeleteThird.visibility = View.GONE

            binding.cardThirdAttachment.visibility = View.GONE

            binding.layoutThirdAttachment.visibility = View.VISIBLE

            thirdAttachmentUri = null

            updateFileSizeLabel()

        }

        // Either focuses the message box and asks the input method to show implicitly, or hides
        // the keyboard and clears focus, so the screen never opens with focus in the box but no
        // keyboard.
        if (builder.showKeyboard) {

            binding.editMessage.requestFocus()

            activity.getSystemService(Context.INPUT_METHOD_SERVICE).run {

                this as InputMethodManager

                this.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)

            }

        } else {

            AndroidUiUtils.hideKeyboard(this)

            binding.editMessage.clearFocus()

        }

        // Tapping blank content moves focus off the message box.
        binding.layoutContent.setOnClickListener {

            binding.layoutContent.requestFocus()

            binding.editMessage.clearFocus()

        }

        if (builder.actionButtonBuilder.backgroundInactiveColor != -1) {

            binding.cardSend.setCardBackgroundColor(getColor(builder.actionButtonBuilder.backgroundInactiveColor))

        }

        // Converts the dp radius to pixels with the screen density; for example, 12dp at a density
        // of 2.75 gives 33 px.
        val radiusInPx = TypedValue.applyDimension(

            TypedValue.COMPLEX_UNIT_DIP, // Convert from dp

            builder.actionButtonBuilder.radius, // The dp value

            activity.resources.displayMetrics // The display metrics

        )

        binding.cardSend.radius = radiusInPx

        if (builder.actionButtonBuilder.text.isNotEmpty()) {

            binding.textSend.text = builder.actionButtonBuilder.text

        }

        // Unconditionally styles the label in its inactive colour, overriding what
        // updateSendButtonState set earlier.
        binding.textSend.run {

            setTextColor(getColor(builder.actionButtonBuilder.textInactiveColor))

            typeface = ResourcesCompat.getFont(context, builder.actionButtonBuilder.textFont)

            setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.actionButtonBuilder.textSize)

        }

        // Needed after the inactive styling above, so that a preset message re-enables the button
        // with its active colours.
        updateSendButtonState()

        // Focus is moved off the message box before sending, so the editor no longer holds focus
        // while the listener runs.
        binding.cardSend.setOnClickListener {

            binding.layoutContent.requestFocus()

            binding.editMessage.clearFocus()

            // Sends the message (mail intent with the attachments) before the screen closes.
            ContactUsClickListener(this, 4).onClick(it)

            // The screen closes as soon as the listener's onClick returns.
            finish()

        }

    }

    /**
     * Stores the slot, then checks the permission that matches the API level. When it is granted,
     * the picker opens at once; otherwise the permission launcher is started, and its callback
     * reopens the picker with the stored slot. For example, tapping the third slot on API 34
     * without access sets pendingMediaType to 2, requests READ_MEDIA_IMAGES and, on grant, calls
     * openMediaPicker(2).
     */
    fun requestMediaPermission(

        mediaType: Int

    ) {

        // Store the mediaType for later use

        pendingMediaType = mediaType

        // TIRAMISU is API 33, the level from which READ_MEDIA_IMAGES replaces
        // READ_EXTERNAL_STORAGE for reading images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            // Use specific media permission for Android 13 (API 33) and above

            if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {

                // Permission already granted, launch media picker

                openMediaPicker(pendingMediaType)

            } else {

                // Request the READ_MEDIA_IMAGES permission

                permissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES)

            }

        } else {

            // Use storage permission for Android versions below API 33

            if (ContextCompat.checkSelfPermission(

                    activity, Manifest.permission.READ_EXTERNAL_STORAGE

                ) == PackageManager.PERMISSION_GRANTED

            ) {

                // Permission already granted, launch media picker

                openMediaPicker(pendingMediaType)

            } else {

                // Request the READ_EXTERNAL_STORAGE permission (write is declared up to API 28 only)

                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)

            }

        }

    }

    /**
     * Records the slot again so that the picker callback fills the slot passed here, then launches
     * the picker with the builder's photo, video and both flags. A failed launch is tried once
     * more.
     */
    fun openMediaPicker(

        mediaType: Int

    ) {

        try {

            // Store the mediaType for later use

            pendingMediaType = mediaType

            // Create an intent to open the media picker

            mediaPickerLauncher.launch(

                AndroidUiUtils.createMediaPickerIntent(

                    enableImage = builder.mediaBuilder.allowPhotosOnly,

                    enableVideo = builder.mediaBuilder.allowVideosOnly,

                    enableAll = builder.mediaBuilder.allowBoth

                )

            )

        } catch (e: Exception) {

            // The retry builds and launches the same intent again; only if that also throws does
            // the user see a snackbar anchored to the send button.
            try {

                // Create an intent to open the media picker

                mediaPickerLauncher.launch(

                    AndroidUiUtils.createMediaPickerIntent(

                        enableImage = builder.mediaBuilder.allowPhotosOnly,

                        enableVideo = builder.mediaBuilder.allowVideosOnly,

                        enableAll = builder.mediaBuilder.allowBoth

                    )

                )

            } catch (e1: Exception) {

                MessageUtils.showSnackbar(

                    activity = activity,

                    view = binding.cardSend,

                    message = getString(R.string.contact_us_something_went_wrong_while_opening_media_picker)

                )

            }

        }

    }

    /**
     * Sums the byte sizes of the non-null slot Uris, converts them to decimal megabytes, shows the
     * total against maxFileSize, colours it, and refreshes the send button. For example, 1,250,000
     * and 800,000 bytes give 2,050,000 bytes, shown as 2.05 MB.
     */
    fun updateFileSizeLabel() {

        val totalFileSize = listOf(firstAttachmentUri, secondAttachmentUri, thirdAttachmentUri).mapNotNull { it?.let { AndroidUiUtils.getFileSize(it, contentResolver) } }.sum()

        // US symbols keep a dot as the decimal separator on every device locale, and the pattern
        // always prints two decimals, so zero shows as 0.00.
        val decimalFormat = DecimalFormat("0.00").apply { decimalFormatSymbols = DecimalFormatSymbols(Locale.US) }

        // Divides by 1,000,000 rather than 1,048,576, so the limit is compared in decimal
        // megabytes.
        totalFileSizeMb = totalFileSize.toDouble() / 1_000_000.0

        val formattedSize = decimalFormat.format(totalFileSizeMb)

        // The limit is printed with its own toString, unformatted, after the two-decimal total.
        binding.textFileSize.text = String.format("%s MB/%s MB", formattedSize, builder.mediaBuilder.maxFileSize.toString())

        // Over the limit the label turns red, using the lighter red in night mode and the darker
        // red otherwise; within the limit it uses the attachment title colour, or dark gray when
        // none is set.
        binding.textFileSize.setTextColor(

            if (totalFileSizeMb > builder.mediaBuilder.maxFileSize) {

                getColor(if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) R.color.red else R.color.dark_red)

            } else {

                if (builder.attachmentBuilder.titleColor != -1) {

                    getColor(builder.attachmentBuilder.titleColor)

                } else {

                    getColor(R.color.dark_gray)

                }

            }

        )

        // Keeps the send button in step with the total just computed.
        updateSendButtonState()

    }

    /**
     * Decides the send button from totalFileSizeMb and the trimmed message text. For example, 6.2
     * MB against a limit of 5 disables it even with text, and no attachments with only spaces
     * typed also disables it.
     */
    fun updateSendButtonState() {

        // Only a positive total is compared with the limit; with no attachments, the message text
        // alone decides.
        if (totalFileSizeMb > 0) {

            if (totalFileSizeMb > builder.mediaBuilder.maxFileSize) {

                binding.cardSend.isEnabled = false

                binding.cardSend.setCardBackgroundColor(getColor(builder.actionButtonBuilder.backgroundInactiveColor))

                binding.textSend.setTextColor(getColor(builder.actionButtonBuilder.textInactiveColor))

            } else {

                // With attachments within the limit, the result matches the no-attachment branch:
                // enabled and in active colours only for non-blank text.
                if (binding.editMessage.text.toString().trim().isNotEmpty()) {

                    binding.cardSend.isEnabled = true

                    binding.cardSend.setCardBackgroundColor(getColor(builder.actionButtonBuilder.backgroundColor))

                    binding.textSend.setTextColor(getColor(builder.actionButtonBuilder.textColor))

                } else {

                    binding.cardSend.isEnabled = false

                    binding.cardSend.setCardBackgroundColor(getColor(builder.actionButtonBuilder.backgroundInactiveColor))

                    binding.textSend.setTextColor(getColor(builder.actionButtonBuilder.textInactiveColor))

                }

            }

        } else {

            if (binding.editMessage.text.toString().trim().isNotEmpty()) {

                binding.cardSend.isEnabled = true

                binding.cardSend.setCardBackgroundColor(getColor(builder.actionButtonBuilder.backgroundColor))

                binding.textSend.setTextColor(getColor(builder.actionButtonBuilder.textColor))

            } else {

                binding.cardSend.isEnabled = false

                binding.cardSend.setCardBackgroundColor(getColor(builder.actionButtonBuilder.backgroundInactiveColor))

                binding.textSend.setTextColor(getColor(builder.actionButtonBuilder.textInactiveColor))

            }

        }

    }

    /**
     * Only forwards to the base class; no view is rebuilt or restyled here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {

        super.onConfigurationChanged(newConfig)

    }

}
