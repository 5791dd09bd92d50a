package com.oblavel.commons.languages

import androidx.compose.runtime.MutableState

/** A tap on a language row: the row becomes the current one and onLanguageChange gets its index. */
class LanguageClickHandler(
    private val index: Int,
    private val onLanguageChange: (Int) -> Unit,
    private val item: LanguageItem,
    private val currentIndex: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        currentIndex.value = index
        onLanguageChange(index)
    }
}
