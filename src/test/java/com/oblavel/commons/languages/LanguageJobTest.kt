/*
 * Walks a language change end to end. A tap on the settings' language row must start the language
 * screen for a result. A click on a language name in that Compose screen must store the code, set
 * the application locales and finish with the picked item. Feeding that result back to settings
 * must make settings finish. all and click search the Compose tree by visible text and climb to
 * the first ancestor that carries a click element, so the test taps what a user sees rather than
 * an id.
 */
package com.oblavel.commons.languages

import android.app.Activity
import android.content.ContextWrapper
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.ClickElement
import androidx.compose.runtime.UiNode
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import instagram.garneno.activity.SettingsActivity
import instagram.garneno.utils.PrefsHelper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class LanguageJobTest {

    /**
     * Depth first, parent before children, so first() in click finds the topmost node that shows
     * the text.
     */
    private fun all(node: UiNode): List<UiNode> = listOf(node) + node.children.flatMap { all(it) }

    /** Clicks the nearest clickable element around the element showing text. */
    private fun click(view: ComposeView, text: String) {
        // first throws NoSuchElementException when no node shows the text. The error at the end is
        // reached only when a node is found but neither it nor any of its ancestors is clickable.
        var node: UiNode? = all(view.composer!!.root).first { it.text == text }
        while (node != null) {
            val click = (node.modifier as? Modifier)?.elements?.filterIsInstance<ClickElement>()?.firstOrNull()
            if (click != null) { click.onClick(); return }
            node = node.parent
        }
        error("no click for $text")
    }

    @Test
    fun languagePickedInSettingsIsStoredAppliedAndReturned() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // past the click debounce
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        settings.binding.language.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The request intent is read here and reused to build the language screen, so that screen
        // receives exactly what settings sent.
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(LanguageActivity::class.java.name, started.intent.component!!.className)

        val language = Robolectric.buildActivity(LanguageActivity::class.java, started.intent).setup().get()
        // The language screen's content is one ComposeView, the first child of
        // android.R.id.content. The idle that follows lets composition finish before the text
        // search.
        val view = language.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        shadowOf(Looper.getMainLooper()).idle()
        click(view, "Français")
        shadowOf(Looper.getMainLooper()).idle()

        // Four places are checked for fr: the finishing state and result code, the returned
        // LanguageItem, the DEFAULT_LANGUAGE preference, and AppCompatDelegate's application
        // locales, whose tag list must be the single tag fr.
        assertTrue(language.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(language).resultCode)
        val returned = shadowOf(language).resultIntent.getSerializableExtra("KEY_RETURN_LANGUAGE_DATA") as LanguageItem
        assertEquals("fr", returned.languageCode)
        assertEquals("fr", PrefsHelper(RuntimeEnvironment.getApplication() as ContextWrapper).getString("DEFAULT_LANGUAGE"))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())

        // Settings takes the result and restarts under the new language.
        shadowOf(settings).receiveResult(started.intent, shadowOf(language).resultCode, shadowOf(language).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isFinishing)
    }
}
