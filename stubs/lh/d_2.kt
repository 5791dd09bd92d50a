// Stand-in for AndroidX Room's builder (Room.databaseBuilder) under an obfuscated package.
package lh

import android.content.Context
import androidx.room.y_2

object d_2 {
    /** databaseBuilder(context, klass, name) */
    @JvmStatic
    fun <T : y_2> f(context: Context, klass: Class<T>, name: String?): Builder<T> = Builder(context, klass, name)

    class Builder<T : y_2>(val context: Context, val klass: Class<T>, val name: String?) {
        /** fallbackToDestructiveMigration */
        @JvmField var i_2: Boolean = false

        /**
         * build(): the generated class is the database class's name plus _Impl; it stands in the
         * database's own package or in the other half of the app's package.
         */
        fun b(): T {
            val implName = klass.name + "_Impl"
            val impl = try {
                Class.forName(implName)
            } catch (e: ClassNotFoundException) {
                Class.forName(implName.replace("instagram.panocut.", "instagram.garneno."))
            }
            @Suppress("UNCHECKED_CAST")
            val database = impl.getDeclaredConstructor().newInstance() as T
            database.open(context, name, i_2)
            return database
        }
    }
}
