// Stand-in for Jetpack Compose scrolling (plain: nothing scrolls).
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.animateScrollBy(value: Float, animationSpec: AnimationSpec<Float>): Float = value
