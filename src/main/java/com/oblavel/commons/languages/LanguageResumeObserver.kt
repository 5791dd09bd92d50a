/*
 * Lifecycle callback that keeps a shared language list in step with the current locale: ON_PAUSE
 * raises isPauseScreen, and the next ON_RESUME re-marks LanguageManager.languages, copies them
 * into languageList and sets isResumeScreen.
 */
package com.oblavel.commons.languages

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LanguageResumeObserver(
    val languageList: ArrayList<LanguageItem>,
    val isPauseScreen: MutableState<Boolean>,
    val isResumeScreen: MutableState<Boolean>,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(
        owner: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Refresh the checked language after returning from a pause
                if (isPauseScreen.value) {
                    isPauseScreen.value = false
                    val currentLocale = LanguageManager.getCurrentLocale()
                    LanguageManager.languages.forEach {
                        // A null locale yields null here, which matches no non-null language code.
                        it.isSelected = currentLocale?.toLanguageTag() == it.languageCode
                    }
                    // Clearing and refilling keeps the same list instance that callers already
                    // hold.
                    languageList.clear()
                    languageList.addAll(LanguageManager.languages)
                    isResumeScreen.value = true
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                isPauseScreen.value = true
                isResumeScreen.value = false
            }

            else -> {}
        }
    }
}
