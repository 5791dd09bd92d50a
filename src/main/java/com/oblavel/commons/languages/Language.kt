/*
 * Holds the language screen's settings as one Serializable object. A Builder keeps the language
 * list and three nested groups of settings, and each group can be replaced through its setter.
 * build wraps the Builder in a Language. Every nested class is Serializable too, so the whole tree
 * can travel in a Bundle, and the screen reads it back through getBuilder.
 */
package com.oblavel.commons.languages

import java.io.Serializable

/**
 * The language screen's configuration, passed to LanguageActivity under KEY_LANGUAGE_DATA.
 */
class Language(private val builder: Builder) : Serializable {

    /**
     * Returns the very Builder instance given to the constructor, so changes made to its var
     * fields after build are seen by whoever reads it.
     */
    fun getBuilder(): Builder = builder

    /**
     * languages is the list the screen shows, and the isSelected flags on its items decide which
     * row starts as the current one.
     */
    class Builder(val languages: ArrayList<LanguageItem>) : Serializable {
        @JvmField var screenBuilder: ScreenBuilder = ScreenBuilder()
        @JvmField var toolBarBuilder: ToolBarBuilder = ToolBarBuilder()
        @JvmField var languageItemBuilder: LanguageItemBuilder = LanguageItemBuilder()

        fun setScreenBuilder(screenBuilder: ScreenBuilder) {
            this.screenBuilder = screenBuilder
        }

        fun setToolBarBuilder(toolBarBuilder: ToolBarBuilder) {
            this.toolBarBuilder = toolBarBuilder
        }

        fun setLanguageItemBuilder(languageItemBuilder: LanguageItemBuilder) {
            this.languageItemBuilder = languageItemBuilder
        }

        /**
         * build wraps this Builder without copying it.
         */
        fun build(): Language = Language(this)
    }

    /** Colour resource ids of the status bar, the navigation bar and the screen. */
    class ScreenBuilder(
        val statusBarColor: Int = android.R.color.white,
        val navigationBarColor: Int = android.R.color.white,
        val backgroundColor: Int = android.R.color.white
    ) : Serializable

    /**
     * Tool bar settings. toolBarBackground and titleColor are read as colour resources, backIcon
     * as a drawable resource for the back icon, and title as the text shown.
     */
    class ToolBarBuilder(
        val toolBarBackground: Int = android.R.color.white,
        val backIcon: Int = 0,
        val title: String = "",
        val titleColor: Int = android.R.color.black,
        val fontFamily: Int = 0,
        val titleSize: Float = 16f
    ) : Serializable

    /** Colours are resource ids; the selected row's name takes languageNameColor, the others nativeLanguageNameColor. */
    class LanguageItemBuilder(
        val lItemBackground: Int = android.R.color.white,
        val languageNameColor: Int = android.R.color.black,
        val checkedIcon: Int = 0,
        val nativeLanguageNameColor: Int = android.R.color.darker_gray,
        val fontFamily: Int = 0,
        val languageTextSize: Float = 14f,
        val itemPaddingStart: Int = 0,
        val itemPaddingTop: Int = 0,
        val itemPaddingEnd: Int = 0,
        val itemPaddingBottom: Int = 0,
        val languageGravity: Int = 0,
        val itemMarginStart: Int = 0,
        val itemMarginTop: Int = 0,
        val itemMarginEnd: Int = 0,
        val dividerColor: Int = android.R.color.darker_gray,
        val dividerHeight: Int = 1
    ) : Serializable
}
