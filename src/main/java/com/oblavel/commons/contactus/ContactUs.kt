/*
 * Builder gathers one nested part per screen area plus email, app and purchase data and free
 * extras, and ContactUs only wraps it. Every nested class is Serializable, so the whole tree can
 * travel in an intent, and anything added to it must be Serializable too.
 */
package com.oblavel.commons.contactus

import java.io.Serializable

/**
 * Configuration of the contact-us screen, handed over serialized under "KEY_CONTACT_US". Colour,
 * font and icon resources left at -1, sizes at -1f and texts at "" keep the layout's defaults.
 */
class ContactUs(val builder: Builder) : Serializable {

    /**
     * Each part starts filled with its defaults, so an area left unset is never null.
     */
    class Builder : Serializable {
        var screenBuilder = ScreenBuilder()
        var toolBarBuilder = ToolBarBuilder()
        var mediaBuilder = MediaBuilder()
        var messageBuilder = MessageBuilder()
        var radioButtonBinding = RadioButtonBuilder()
        var attachmentBuilder = AttachmentBuilder()
        var actionButtonBuilder = ActionButtonBuilder()
        var emailData = EmailData()
        var appData = AppData()
        var purchases = Purchases()
        var showKeyboard = false
        var exportToFile = false
        /**
         * Kept in insertion order, so extra entries come out in the order they were put.
         */
        var extraContents = LinkedHashMap<String, String>()
    }

    class ScreenBuilder(var statusBarColor: Int = -1, var navigationBarColor: Int = -1, var windowBackgroundColor: Int = -1) : Serializable

    class ToolBarBuilder : Serializable {
        var barColor = -1
        var backIcon = -1
        var backIconDescription = ""
        var title = ""
        var titleColor = -1
        var titleFont = -1
        var titleSize = -1f
    }

    class MediaBuilder : Serializable {
        var optionItemsList = ArrayList<OptionItem>()
        /**
         * Box heights are doubles, 0.5 and 0.3 by default; they are not checked against any range
         * here.
         */
        var messageBoxHeight = 0.5
        var attachmentBoxHeight = 0.3
        /**
         * Of the three media flags only the first is true by default; nothing here stops several
         * from being set at once.
         */
        var allowPhotosOnly = true
        var allowVideosOnly = false
        var allowBoth = false
        var maxFileSize = 25.0
    }

    class MessageBuilder : Serializable {
        var hint = ""
        var hintColor = -1
        var message = ""
        var color = -1
        var font = -1
        var size = -1f
        var backgroundColor = -1
        /**
         * Radii and the action text size default to numbers (8f, 16f) rather than -1f, so they do
         * not follow the keep-the-default rule.
         */
        var backgroundRadius = 8f
    }

    class RadioButtonBuilder(var selectedColor: Int = -1, var defaultColor: Int = -1) : Serializable {
        var textFont = -1
        var textSize = -1f
    }

    class AttachmentBuilder : Serializable {
        var title = ""
        var titleColor = -1
        var titleFont = -1
        var titleSize = -1f
        var cardBackgroundColor = -1
        var cardBackgroundRadius = 8f
        var backgroundColor = -1
        var backgroundStrokeColor = -1
        var backgroundStrokeWidth = 0
        var addIcon = -1
        var deleteIcon = -1
    }

    class ActionButtonBuilder(
        var backgroundColor: Int = -1,
        var backgroundInactiveColor: Int = -1,
        var textColor: Int = -1,
        var textInactiveColor: Int = -1,
        var textFont: Int = -1,
    ) : Serializable {
        var text = ""
        var textSize = 16f
        var radius = 8f
    }

    class EmailData(var email: String = "", var subject: String = "") : Serializable

    class AppData : Serializable {
        var name = ""
        var mPackage = ""
        var token = ""
        var customerNumber = ""
        var appVersionData = NameCode()
        var languageData = NameCode()
        var countryData = NameCode()
    }

    /**
     * Pairs a name with a code for the app version, language and country entries.
     */
    class NameCode(var name: String = "", var code: String = "") : Serializable

    class Purchases(var isPremium: Boolean = false, var title: String = "", var orderId: String = "") : Serializable

    /**
     * An option takes its text at construction; message and checked state start as empty and
     * false.
     */
    class OptionItem(var text: String, var message: String = "", var isChecked: Boolean = false) : Serializable
}
