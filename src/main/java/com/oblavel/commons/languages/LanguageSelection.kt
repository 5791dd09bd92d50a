package com.oblavel.commons.languages

import androidx.compose.foundation.lazy.LazyListState

// Brings the initially selected language into view.
private suspend fun scrollToInitialSelection(listState: LazyListState, initialSelectedIndex: Int) {
    // Runs only inside a coroutine, since this function suspends.
    listState.h(initialSelectedIndex)
}
