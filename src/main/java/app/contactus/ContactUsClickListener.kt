/*
 * Routes clicks on a contact form to one of several behaviours, chosen by the integer action code
 * that each listener is built with. Some actions empty an attachment slot, hide the keyboard,
 * close the activity's dialog, open this app's system settings page, or ask the activity for media
 * permission with a fixed request code. The send action reads the message, the attachment URIs,
 * the selected option and the builder data from the activity. It appends an app and device report
 * either to the mail body or to a cached text file shared through FileProvider, then starts a
 * chooser, and it builds a second chooser if the first finds no handler. State is shared through
 * fields on the activity (binding, builder, attachment URIs, selectedOptionId), which the clear
 * actions change before calling updateFileSizeLabel, and every action except 1, 2 and 3 does
 * nothing unless ClickGuard.isAllowed() returns true.
 */
package app.contactus

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.LabeledIntent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.RadioButton
import androidx.core.content.FileProvider
import instagram.panocut.utils.ClickGuard
import com.oblavel.commons.contactus.ContactUsActivity
import com.oblavel.commons.contactus.R
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.ui.util.AndroidUiUtils

/**
 * One instance is attached per view, and the fixed action value picks the branch in onClick, so
 * the same class serves every button on the form; any code other than 0 to 8 falls to the final
 * else branch.
 */
class ContactUsClickListener(
    @JvmField val activity: ContactUsActivity,
    @JvmField val action: Int
) :
    View.OnClickListener {
    /**
     * The clicked view is never read, so the result depends only on action and on the activity's
     * current state.
     */
    override fun onClick(v: View?) {
        when (action) {
            // Action 0 empties the third attachment slot: nulling thirdAttachmentUri keeps it out
            // of the next send, and the add and delete icons swap back so the slot can be filled
            // again.
            0 -> {
                // When the guard returns false the click is ignored completely, including the
                // keyboard hide.
                if (ClickGuard.isAllowed()) {
                    AndroidUiUtils.hideKeyboard(activity)
                    activity.binding!!.editMessage.clearFocus()
                    activity.thirdAttachmentUri = null
                    activity.binding!!.imageThirdAttachment.setImageBitmap(null)
                    activity.binding!!.imageAddThird.visibility = View.VISIBLE
                    activity.binding!!.imageDeleteThird.visibility = View.GONE
                    // Runs after the URI is nulled so the size label reflects only the slots that
                    // remain.
                    activity.updateFileSizeLabel()
                }
            }

            // Action 1 only dismisses the keyboard and drops focus from the message field, with no
            // guard check.
            1 -> {
                AndroidUiUtils.hideKeyboard(activity)
                activity.binding!!.editMessage.clearFocus()
            }

            // Action 2 closes the dialog if one exists; a null dialog makes this a no-op.
            2 -> {
                activity.contactDialog?.cancel()
            }

            // Action 3 builds a URI of the form "package:<this package>" and opens the system
            // details screen for this app in a new task, then closes the dialog.
            3 -> {
                val uri = Uri.fromParts("package", activity.getPackageName(), null)
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                activity.contactDialog?.cancel()
            }

            // Action 4 sends the message.
            4 -> {
                if (ClickGuard.isAllowed()) {
                    AndroidUiUtils.hideKeyboard(activity)
                    activity.binding!!.editMessage.clearFocus()
                    val message = activity.binding!!.editMessage.text.toString().trim()
                    // A message that is empty or only whitespace sends nothing, and this branch
                    // shows no feedback for it.
                    if (message.isNotEmpty()) {
                        // Attachments are collected in slot order, first, second, third, skipping
                        // null slots; with only the first and third set the list holds two URIs,
                        // and the device-info file, if any, is appended after them.
                        val uris = arrayListOf<Uri>()
                        if (activity.firstAttachmentUri != null) {
                            uris.add(activity.firstAttachmentUri!!)
                        }
                        if (activity.secondAttachmentUri != null) {
                            uris.add(activity.secondAttachmentUri!!)
                        }
                        if (activity.thirdAttachmentUri != null) {
                            uris.add(activity.thirdAttachmentUri!!)
                        }
                        // The subject is the app name, with the selected option's text in
                        // parentheses when selectedOptionId is not -1; for example, name "Cam" and
                        // option "Bug" give "Cam(Bug)" with no space. It is stored back into
                        // emailData so the fallback intents below reuse the same value, and the !!
                        // throws if the id is not found inside flexboxOptions.
                        activity.builder!!.emailData.subject = if (activity.selectedOptionId != -1) {
                            "${
                                activity.builder!!.appData.name
                            }(${
                                activity.binding!!.flexboxOptions.findViewById<RadioButton>(
                                    activity.selectedOptionId
                                )!!.text
                            })"
                        } else {
                            activity.builder!!.appData.name
                        }
                        // This context is used for the system services, the cache file and
                        // starting the chooser.
                        val contactUsActivity: Context = activity.activity
                        val selected = if (activity.selectedOptionId != -1) {
                            activity.binding!!.flexboxOptions.findViewById<RadioButton>(
                                activity.selectedOptionId
                            )!!.text.toString()
                        } else {
                            ""
                        }
                        val extraText = message.trim()
                        // The resolution comes from the default display's metrics and is reported
                        // as width*height, for example "1080*2340".
                        val windowManager =
                            contactUsActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                        val display = windowManager.defaultDisplay
                        val displayMetrics = DisplayMetrics()
                        display.getMetrics(displayMetrics)
                        val width = displayMetrics.widthPixels
                        val height = displayMetrics.heightPixels
                        // availMem is filled in bytes and written to the report unformatted.
                        val memInfo = ActivityManager.MemoryInfo()
                        val activityManager =
                            contactUsActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        activityManager.getMemoryInfo(memInfo)
                        // ACTION_SEND_MULTIPLE is used so a list of streams can go in
                        // EXTRA_STREAM, and the intent is pinned to the package named here.
                        val aEmail = Intent(Intent.ACTION_SEND_MULTIPLE)
                        aEmail.type = "text/plain"
                        aEmail.setPackage("com.google.android.gm")
                        aEmail.putExtra(
                            Intent.EXTRA_EMAIL, arrayOf(activity.builder!!.emailData.email)
                        )
                        aEmail.putExtra(
                            Intent.EXTRA_SUBJECT, activity.builder!!.emailData.subject
                        )

                        // Only the time of day in the default locale is recorded; no date is part
                        // of the report.
                        val time = SimpleDateFormat(
                            "HH:mm:ss a", Locale.getDefault()
                        ).format(
                            Date()
                        )

                        // The body always starts with the user's text and a blank line, and the
                        // report is either appended below it or written to a file.
                        var emailMessage = "${extraText}\n\n"
                        // exportToFile decides where the report goes, and both branches build the
                        // same lines in the same order, so a change to one branch has to be
                        // repeated in the other.
                        if (activity.builder!!.exportToFile) {
                            // The device details go into an attached file instead of the mail body
                            var fileContent =
                                if (activity.builder!!.appData.name.isNotEmpty()) {
                                    "======Do not delete this======\n\n" + "Name: ${activity.builder!!.appData.name}\n"
                                } else {
                                    "======Do not delete this======\n\n"
                                }
                            // Each optional line is left out when its value is empty; the version
                            // prints as "name (code)", for example "1.2 (12)", but depends only on
                            // the code being non-empty.
                            if (activity.builder!!.appData.mPackage.isNotEmpty()) {
                                fileContent += "Package: ${activity.builder!!.appData.mPackage}\n"
                            }
                            if (activity.builder!!.appData.appVersionData.code.isNotEmpty()) {
                                fileContent += "Version: ${activity.builder!!.appData.appVersionData.name} (${activity.builder!!.appData.appVersionData.code})\n"
                            }
                            if (activity.builder!!.appData.languageData.code.isNotEmpty()) {
                                fileContent += "Language: ${activity.builder!!.appData.languageData.code} (${activity.builder!!.appData.languageData.name})\n"
                            }
                            // A single "-" line separates the app section from the device section
                            // and, below, the device section from the user section.
                            fileContent += "-\n"
                            fileContent += "Device: ${Build.BRAND} ${Build.MODEL}\n"
                            fileContent += "OS: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})\n"
                            fileContent += "Free Memory: ${memInfo.availMem}\n"
                            fileContent += "Resolution: $width*$height\n"
                            fileContent += "-\n"
                            if (activity.builder!!.appData.token.isNotEmpty()) {
                                fileContent += "User ID: ${activity.builder!!.appData.token}\n"
                            }
                            if (activity.builder!!.appData.customerNumber.isNotEmpty()) {
                                fileContent += "Customer No.: ${activity.builder!!.appData.customerNumber}\n"
                            }
                            // Purchase title and order ID appear only for premium users, and each
                            // is also skipped when empty.
                            if (activity.builder!!.purchases.isPremium) {
                                if (activity.builder!!.purchases.title.isNotEmpty()) {
                                    fileContent += "Purchase: ${activity.builder!!.purchases.title}\n"
                                }
                                if (activity.builder!!.purchases.orderId.isNotEmpty()) {
                                    fileContent += "Order ID: ${activity.builder!!.purchases.orderId}\n"
                                }
                            }
                            // Country uses Locale.ROOT uppercasing so the code does not change
                            // with the device language: "us" with "United States" gives "US
                            // (United States)", the code alone gives "US", the name alone prints
                            // as is, and neither prints no line.
                            if (activity.builder!!.appData.countryData.code.isNotEmpty()) {
                                fileContent += if (activity.builder!!.appData.countryData.name.isNotEmpty()) {
                                    "Country: ${activity.builder!!.appData.countryData.code.uppercase(Locale.ROOT)} (${activity.builder!!.appData.countryData.name})\n"
                                } else {
                                    "Country: ${activity.builder!!.appData.countryData.code.uppercase(Locale.ROOT)}\n"
                                }
                            } else if (activity.builder!!.appData.countryData.name.isNotEmpty()) {
                                fileContent += "Country: ${activity.builder!!.appData.countryData.name}\n"
                            }
                            // The closing "-" has no newline because each extra entry starts with
                            // its own "\n"; extras {a=1} give "-\na: 1\n" plus the final "\n",
                            // while no extras give just "-\n".
                            fileContent += "Time: $time\n"
                            fileContent += "-"
                            if (activity.builder!!.extraContents.isNotEmpty()) {
                                val builder = StringBuilder()
                                for ((key, value) in activity.builder!!.extraContents) {
                                    builder.append("\n")
                                    builder.append("$key: $value")
                                }
                                fileContent += "$builder\n"
                            }
                            fileContent += "\n"

                            // Get the context wrapper instance
                            val wrapper = ContextWrapper(contactUsActivity)

                            // The bellow line return a directory in internal storage
                            var file = wrapper.getDir(
                                contactUsActivity.cacheDir.name,
                                Context.MODE_PRIVATE
                            )
                            if (!file.exists()) {
                                file.mkdirs()
                                file.mkdir()
                            }
                            // The report is always written to device-info.txt directly in
                            // cacheDir; FileOutputStream truncates it on each send, and use closes
                            // the stream even if the write throws.
                            file = File(contactUsActivity.cacheDir, "device-info.txt")
                            file.setReadable(true)
                            file.setWritable(true, false)
                            FileOutputStream(file).use { outputStream ->
                                outputStream.write(fileContent.toByteArray(kotlin.text.Charsets.UTF_8))
                            }
                            // The authority is the package name plus ".provider"; FileProvider
                            // throws IllegalArgumentException unless a provider with that
                            // authority is declared and its paths cover cacheDir.
                            val contentUri = FileProvider.getUriForFile(
                                contactUsActivity, activity.builder!!.appData.mPackage
                                        + ".provider", file
                            )
                            // The report file is attached after the user's attachments.
                            uris.add(contentUri)
                        } else {
                            // In this branch the report is appended to the body, and unlike the
                            // file version the header line is added even when the app name is
                            // empty.
                            emailMessage += "======Do not delete this======\n\n"
                            if (activity.builder!!.appData.name.isNotEmpty()) {
                                emailMessage += "Name: ${activity.builder!!.appData.name}\n"
                            }
                            if (activity.builder!!.appData.mPackage.isNotEmpty()) {
                                emailMessage += "Package: ${activity.builder!!.appData.mPackage}\n"
                            }
                            if (activity.builder!!.appData.appVersionData.code.isNotEmpty()) {
                                emailMessage += "Version: ${activity.builder!!.appData.appVersionData.name} (${activity.builder!!.appData.appVersionData.code})\n"
                            }
                            if (activity.builder!!.appData.languageData.code.isNotEmpty()) {
                                emailMessage += "Language: ${activity.builder!!.appData.languageData.code} (${activity.builder!!.appData.languageData.name})\n"
                            }
                            emailMessage += "-\n"
                            emailMessage += "Device: ${Build.BRAND} ${Build.MODEL}\n"
                            emailMessage += "OS: ${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})\n"
                            emailMessage += "Free Memory: ${memInfo.availMem}\n"
                            emailMessage += "Resolution: $width*$height\n"
                            emailMessage += "-\n"
                            if (activity.builder!!.appData.token.isNotEmpty()) {
                                emailMessage += "User ID: ${activity.builder!!.appData.token}\n"
                            }
                            if (activity.builder!!.appData.customerNumber.isNotEmpty()) {
                                emailMessage += "Customer No.: ${activity.builder!!.appData.customerNumber}\n"
                            }
                            if (activity.builder!!.purchases.isPremium) {
                                if (activity.builder!!.purchases.title.isNotEmpty()) {
                                    emailMessage += "Purchase: ${activity.builder!!.purchases.title}\n"
                                }
                                if (activity.builder!!.purchases.orderId.isNotEmpty()) {
                                    emailMessage += "Order ID: ${activity.builder!!.purchases.orderId}\n"
                                }
                            }
                            // The same four country cases as in the file branch apply here.
                            if (activity.builder!!.appData.countryData.code.isNotEmpty()) {
                                emailMessage += if (activity.builder!!.appData.countryData.name.isNotEmpty()) {
                                    "Country: ${activity.builder!!.appData.countryData.code.uppercase(Locale.ROOT)} (${activity.builder!!.appData.countryData.name})\n"
                                } else {
                                    "Country: ${activity.builder!!.appData.countryData.code.uppercase(Locale.ROOT)}\n"
                                }
                            } else if (activity.builder!!.appData.countryData.name.isNotEmpty()) {
                                emailMessage += "Country: ${activity.builder!!.appData.countryData.name}\n"
                            }
                            emailMessage += "Time: $time\n"
                            emailMessage += "-"
                            if (activity.builder!!.extraContents.isNotEmpty()) {
                                val builder = StringBuilder()
                                for ((key, value) in activity.builder!!.extraContents) {
                                    builder.append("\n")
                                    builder.append("$key: $value")
                                }
                                emailMessage += "$builder\n"
                            }
                            emailMessage += "\n"
                        }
                        // Set after both branches, so the body holds either the message alone or
                        // the message followed by the full report.
                        aEmail.putExtra(
                            Intent.EXTRA_TEXT, emailMessage
                        )
                        // EXTRA_STREAM is added only when there is at least one attachment.
                        if (uris.size > 0) {
                            aEmail.putParcelableArrayListExtra(
                                Intent.EXTRA_STREAM, uris
                            )
                        }
                        // Grants the receiving app read access to the content URIs in
                        // EXTRA_STREAM, including the FileProvider URI of the report.
                        aEmail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // If the chooser cannot be started, the catch below builds a second
                        // chooser with explicit per-app intents.
                        try {
                            contactUsActivity.startActivity(
                                Intent.createChooser(
                                    aEmail,
                                    contactUsActivity.getString(R.string.select_email_app)
                                )
                            )
                        } catch (e: ActivityNotFoundException) {
                            // Lists every activity that accepts a plain-text ACTION_SEND.
                            val packageManager = contactUsActivity.getPackageManager()
                            val emailIntentMain = Intent(Intent.ACTION_SEND)
                            emailIntentMain.type = "text/plain"
                            val matches =
                                packageManager.queryIntentActivities(emailIntentMain, 0)
                            val emailIntents: MutableList<LabeledIntent> =
                                ArrayList()
                            // Packages whose name contains "android.email" re-pin aEmail, so the
                            // last such match wins; packages containing "android.gm" get an
                            // explicit component intent with the same extras, label and icon; all
                            // others are ignored.
                            for (j in matches.indices) {
                                val info = matches[j]
                                val packageName = info.activityInfo.packageName
                                if (packageName.contains("android.email")) {
                                    aEmail.setPackage(packageName)
                                } else if (packageName.contains("android.gm")) {
                                    val finalIntent =
                                        Intent()
                                    finalIntent.component =
                                        ComponentName(packageName, info.activityInfo.name)
                                    finalIntent.action =
                                        Intent.ACTION_SEND_MULTIPLE

                                    finalIntent.type = "text/plain"
                                    finalIntent.putExtra(
                                        Intent.EXTRA_EMAIL, arrayOf(
                                            activity.builder!!.emailData.email
                                        )
                                    )
                                    finalIntent.putExtra(
                                        Intent.EXTRA_SUBJECT, activity.builder!!.emailData.subject
                                    )

                                    finalIntent.putExtra(
                                        Intent.EXTRA_TEXT, emailMessage
                                    )
                                    if (uris.size > 0) {
                                        finalIntent.putParcelableArrayListExtra(
                                            Intent.EXTRA_STREAM, uris
                                        )
                                    }
                                    // Each labeled intent needs its own read grant, because the
                                    // grant on aEmail does not carry over to these separate
                                    // intents.
                                    finalIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                    emailIntents.add(
                                        LabeledIntent(
                                            finalIntent, packageName, info.loadLabel(packageManager),
                                            info.icon
                                        )
                                    )
                                }
                            }
                            // The labeled intents are passed as EXTRA_INITIAL_INTENTS and appear
                            // alongside the chooser's targets; this start is outside the try, so a
                            // failure here propagates.
                            val chooserIntent = Intent.createChooser(
                                aEmail, contactUsActivity.getString(R.string.select_email_app)
                            )
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                                emailIntents.toTypedArray())
                            contactUsActivity.startActivity(chooserIntent)
                        }
                    }
                }
            }

            // Action 5 passes request code 121 to requestMediaPermission; action 7 and the else
            // branch pass 122 and 123 in the same way.
            5 -> {
                if (ClickGuard.isAllowed()) {
                    AndroidUiUtils.hideKeyboard(activity)
                    activity.binding!!.editMessage.clearFocus()
                    activity.requestMediaPermission(121)
                }
            }

            // Action 6 empties the first attachment slot with the same steps as action 0 uses for
            // the third.
            6 -> {
                if (ClickGuard.isAllowed()) {
                    AndroidUiUtils.hideKeyboard(activity)
                    activity.binding!!.editMessage.clearFocus()
                    activity.firstAttachmentUri = null
                    activity.binding!!.imageFirstAttachment.setImageBitmap(null)
                    activity.binding!!.imageAddFirst.visibility = View.VISIBLE
                    activity.binding!!.imageDeleteFirst.visibility = View.GONE
                    activity.updateFileSizeLabel()
                }
            }

            7 -> {
                if (ClickGuard.isAllowed()) {
                    AndroidUiUtils.hideKeyboard(activity)
                    activity.binding!!.editMessage.clearFocus()
                    activity.requestMediaPermission(122)
                }
            }

            // Action 8 empties the second attachment slot, again ending with the size label
            // refresh.
            8 -> {
                if (ClickGuard.isAllowed()) {
                    AndroidUiUtils.hideKeyboard(activity)
                    activity.binding!!.editMessage.clearFocus()
                    activity.secondAttachmentUri = null
                    activity.binding!!.imageSecondAttachment.setImageBitmap(null)
                    activity.binding!!.imageAddSecond.visibility = View.VISIBLE
                    activity.binding!!.imageDeleteSecond.visibility = View.GONE
                    activity.updateFileSizeLabel()
                }
            }

            else -> {
                // Any code not listed above, for example 9 or -1, ends up here and requests
                // permission with code 123.
                if (ClickGuard.isAllowed()) {
                    AndroidUiUtils.hideKeyboard(activity)
                    activity.binding!!.editMessage.clearFocus()
                    activity.requestMediaPermission(123)
                }
            }
        }
    }
}
