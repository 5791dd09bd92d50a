/*
 * Drives the contact-us screen under Robolectric and checks both outcomes of the send card. start
 * puts a ContactUs configuration into the KEY_CONTACT_US extra and brings the activity up. The
 * test then checks that an unfilled form neither enables nor sends anything. A picked reason, a
 * typed message and one picked image must yield a chooser whose inner mail intent carries the
 * address, the subject and the attachment. Each call to start builds a new activity, so the empty
 * case and the filled case share no screen state.
 */
package com.oblavel.commons.contactus

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Contact us: a reason, a message and one image give the mail intent; an empty message is refused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactUsJobTest {

    /**
     * Every colour slot gets the same system colour because the test checks only behaviour. The
     * two option items become the radio buttons the test picks a reason from.
     */
    private fun start(): ContactUsActivity {
        val color = android.R.color.black
        val builder = ContactUs.Builder().apply {
            radioButtonBinding = ContactUs.RadioButtonBuilder(color, color)
            actionButtonBuilder = ContactUs.ActionButtonBuilder(color, color, color, color, instagram.panocut.R.font.poppins_medium)
            emailData = ContactUs.EmailData("help@app.example")
            appData.name = "Panocut"
            mediaBuilder.optionItemsList = arrayListOf(ContactUs.OptionItem("Bug"), ContactUs.OptionItem("Idea"))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ContactUsActivity::class.java)
            .putExtra("KEY_CONTACT_US", ContactUs(builder))
        // setup takes the activity through create, start and resume, so its binding and views are
        // ready for clicks as soon as this returns.
        return Robolectric.buildActivity(ContactUsActivity::class.java, intent).setup().get()
    }

    @Test
    fun reasonMessageAndImage_buildTheMailIntent_emptyMessageIsRefused() {
        // Both permissions are granted before any screen starts, so the attachment tap below can
        // reach the image picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val file = File.createTempFile("shot", ".png")
        // A real 4×4 PNG is written so the Uri handed back from the picker points at a file that
        // decodes.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val image = Uri.fromFile(file)

        val empty = start()
        // With no reason and no message the send card is disabled, and a click on it must start no
        // activity.
        assertFalse(empty.binding.cardSend.isEnabled)
        empty.binding.cardSend.performClick()
        assertNull(shadowOf(empty).nextStartedActivity)

        val activity = start()
        val shadow = shadowOf(activity)
        // The subject assertion at the end expects the reason Bug, the first option, from this
        // click on the radio button with id 100.
        activity.binding.flexboxOptions.findViewById<RadioButton>(100)!!.performClick()
        activity.binding.editMessage.setText("The crop is off")
        activity.binding.layoutFirstAttachment.performClick()
        // The picker is launched for a result. Answering it with RESULT_OK and the image Uri as
        // data fills the first slot, and idling the main looper runs the posted UI update.
        val picker = shadow.nextStartedActivityForResult
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(image))
        shadowOf(Looper.getMainLooper()).idle()
        // A filled first slot offers the second
        assertEquals(View.VISIBLE, activity.binding.layoutSecondAttachment.visibility)

        // Two more seconds of looper time pass before the send tap, so delayed posts due in that
        // window run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.binding.cardSend.performClick()
        // The started activity is a chooser, and the mail intent sits in its EXTRA_INTENT. The
        // subject is the app name followed by the reason in parentheses.
        val mail = shadow.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("help@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertEquals("Panocut(Bug)", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals(listOf(image), mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }
}
