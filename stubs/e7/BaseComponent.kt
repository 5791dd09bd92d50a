// Stand-in for AndroidX core NotificationCompat.Style under the R8 name the code uses.
package e7

abstract class BaseComponent {
    /** Applies the style to the platform builder. */
    abstract fun apply(builder: android.app.Notification.Builder)
}
