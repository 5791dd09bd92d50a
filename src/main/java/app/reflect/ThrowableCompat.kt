/*
 * Looks up Throwable's public addSuppressed(Throwable) method once by reflection, when the object
 * is first initialized, and keeps it in addSuppressedMethod, which stays null if no match exists.
 */
package app.reflect

import android.annotation.SuppressLint
import java.lang.reflect.Method

@SuppressLint("NewApi")
internal object ThrowableCompat {

    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.methods

        var add: Method? = null
        for (method in methods) {
            if (method.name == "addSuppressed") {
                val parameterTypes = method.parameterTypes

                // Requiring one parameter of exactly Throwable picks that overload, and the loop
                // stops at the first match.
                if (parameterTypes.size == 1 && parameterTypes[0] === Throwable::class.java) {
                    add = method
                    break
                }
            }
        }

        addSuppressedMethod = add

        // getSuppressed is searched for as well, but the result is not kept
        for (method in methods) {
            if (method.name == "getSuppressed") {
                break
            }
        }
    }
}
