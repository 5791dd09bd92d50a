/*
 * Shows the language list in a lazy column and scrolls to the preselected entry, keeping the
 * highlighted index in state that every row reads.
 */
package com.oblavel.commons.languages

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/** The language list; selectedIndex (-1 for none) is marked and scrolled into view first. */
@Composable
fun AnimatedLanguageSelection(
    languageBuilder: Language.Builder,
    languageList: ArrayList<LanguageItem>,
    selectedIndex: Int,
    onLanguageChange: (Int) -> Unit,
    composer: Composer? = null,
    changed: Int = 0
) {
    // remember has no keys, so currentIndex takes selectedIndex only on first composition. A later
    // selectedIndex does not reset the highlight.
    val currentIndex = remember { mutableStateOf(selectedIndex) }
    val listState = rememberLazyListState()
    // The effect is keyed on selectedIndex, so it restarts when that value changes. A negative
    // value skips scrolling.
    LaunchedEffect(selectedIndex) {
        if (selectedIndex >= 0) scrollToInitialSelection(listState, selectedIndex)
    }
    LazyColumn(state = listState, content = LanguageListContent(languageList, languageBuilder, onLanguageChange, currentIndex))
}

// Brings the initially selected language into view.
private suspend fun scrollToInitialSelection(listState: LazyListState, initialSelectedIndex: Int) {
    listState.h(initialSelectedIndex)
}
