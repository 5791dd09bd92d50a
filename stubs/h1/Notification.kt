// Stand-ins for AndroidX core NotificationCompat (Builder, Action, BigTextStyle) under the renamed package the code uses.
package h1

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import e7.BaseComponent

/** NotificationCompat.Builder: the fields the code sets, built into a platform notification. */
class NotificationBuilder(@JvmField val context: Context, @JvmField var channelId: String?) {
    @JvmField val notification = Notification()
    @JvmField val actions = ArrayList<NotificationAction>()
    @JvmField var localOnly: Boolean = false
    @JvmField var contentTitle: CharSequence? = null
    @JvmField var contentText: CharSequence? = null
    @JvmField var contentIntent: PendingIntent? = null
    @JvmField var priority: Int = 0
    @JvmField var style: BaseComponent? = null

    fun setStyle(style: BaseComponent?) {
        this.style = style
    }

    @Suppress("DEPRECATION")
    fun build(): Notification {
        val builder = if (channelId != null) Notification.Builder(context, channelId) else Notification.Builder(context)
        builder.setSmallIcon(notification.icon).setWhen(notification.`when`).setTicker(notification.tickerText)
            .setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent)
            .setLocalOnly(localOnly).setPriority(priority)
        builder.setAutoCancel(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        for (action in actions) builder.addAction(Notification.Action.Builder(null, action.title, action.intent).build())
        style?.apply(builder)
        return builder.build()
    }

    companion object {
        /** limitCharSequenceLength: texts are cut at 5120 characters. */
        @JvmStatic
        fun asCharSequence(text: String?): CharSequence? = if (text != null && text.length > 5120) text.subSequence(0, 5120) else text
    }
}

/** NotificationCompat.Action: a button title and its intent. */
class NotificationAction(@JvmField val title: CharSequence?, @JvmField val intent: PendingIntent?)

/** NotificationCompat.BigTextStyle (kind 1): text is the big text. */
class TextStyle(@JvmField val kind: Int) : BaseComponent() {
    @JvmField var text: CharSequence? = null

    override fun apply(builder: Notification.Builder) {
        builder.setStyle(Notification.BigTextStyle().bigText(text))
    }
}
