/*
 * Produces the LazyListScope body for the language list: invoke hands the scope's k call the item
 * count, a NullItemKey and a LanguageItemContent wrapped by b_2.
 */
package com.oblavel.commons.languages

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class LanguageListContent(
    val languageList: ArrayList<LanguageItem>,
    val languageBuilder: Language.Builder,
    val onLanguageChange: (newValue: Int) -> Unit,
    val currentIndexState: MutableState<Int>
) : Function1<androidx.compose.foundation.lazy.LazyListScope, kotlin.Unit> {
  override fun invoke(p1: androidx.compose.foundation.lazy.LazyListScope): kotlin.Unit {
    // The count is read from languageList each time invoke runs, the same list that NullItemKey
    // and LanguageItemContent receive.
    val languageListSize: Int = languageList.size
    return p1.k(
        languageListSize,
        com.oblavel.commons.languages.NullItemKey(languageList),
        androidx.compose.runtime.internal.b_2(
            -1091073711,
            com.oblavel.commons.languages.LanguageItemContent(languageList, languageBuilder,
                onLanguageChange, currentIndexState),
            true
        )
    )
  }
}
