// Stand-in for Jetpack Compose UI's Android composition locals (LocalLifecycleOwner: the hosting activity).
@file:JvmName("AndroidCompositionLocals_androidKt")
package androidx.compose.ui.platform

import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionLocal
import androidx.lifecycle.LifecycleOwner

val LocalLifecycleOwner: CompositionLocal<LifecycleOwner> = CompositionLocal { ComposerImpl.current!!.context as LifecycleOwner }
