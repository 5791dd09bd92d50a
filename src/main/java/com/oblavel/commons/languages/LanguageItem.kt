package com.oblavel.commons.languages

import java.io.Serializable

/**
 * One language of the picker: its own name, its BCP 47 code and its English name; isSelected marks
 * the current one.
 */
data class LanguageItem(
    val languageName: String,
    val languageCode: String,
    val englishName: String,
    var isSelected: Boolean
) : Serializable {
    var countryCode: String = ""
}
