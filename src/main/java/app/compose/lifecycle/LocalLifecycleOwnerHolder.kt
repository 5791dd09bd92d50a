package app.compose.lifecycle

import androidx.compose.runtime.j2_2
import androidx.compose.runtime.m1_2
import androidx.lifecycle.v_2
import androidx.room.g0_2

object LocalLifecycleOwnerHolder {
    /**
     * If loading or invoking the getter fails, the getter is Deprecated, or the result is not an
     * m1_2, j2_2(g0_2(6)) is used.
     */
    @JvmField
    val localLifecycleOwner: m1_2<v_2> = runCatching {
        val classLoader = v_2::class.java.classLoader!!
        val compositionLocalsClass = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")

        val method = compositionLocalsClass.getMethod("getLocalLifecycleOwner")
        val isDummy = method.annotations.any { it is Deprecated }
        if (isDummy) null else method.invoke(null) as? m1_2<v_2>
    }.getOrNull() ?: j2_2(g0_2(6)) as m1_2<v_2>
}
