// Stand-in for a library logger (renamed package as the code names it): error goes to logcat.
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun error(message: String?, throwable: Throwable?) {
        Log.e("Logger", message, throwable)
    }
}
