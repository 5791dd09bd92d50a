// Stand-in for Jetpack Compose lazy lists (plain: every item is composed; scrolling only moves the index).
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.invokeComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class LazyListItemInfo(val index: Int, val offset: Int, val size: Int)
class LazyListLayoutInfo(val visibleItemsInfo: List<LazyListItemInfo>, val viewportEndOffset: Int)

class LazyListState(var firstVisibleItemIndex: Int = 0) {
    /**
     * layoutInfo always reports no visible items and a zero viewport end, unlike Compose, which
     * lists the items on screen.
     */
    val layoutInfo: LazyListLayoutInfo get() = LazyListLayoutInfo(emptyList(), 0)
    suspend fun scrollToItem(index: Int) { firstVisibleItemIndex = index }
    suspend fun animateScrollToItem(index: Int) { firstVisibleItemIndex = index }
    /** scrollToItem. */
    suspend fun h(index: Int) = scrollToItem(index)
}
typealias p_2 = LazyListState

fun rememberLazyListState(initialFirstVisibleItemIndex: Int = 0): LazyListState =
    remember { LazyListState(initialFirstVisibleItemIndex) }

interface LazyItemScope
private object ItemScope : LazyItemScope

class LazyListScope {
    internal val items = ArrayList<(Composer) -> Unit>()
    /** items(count, key, content) with a composable item lambda (scope, index, composer, changed). */
    fun k(count: Int, key: ((Int) -> Any?)?, content: Any) {
        // A composable lambda (b_2) is every arity at once; call its four-argument form directly.
        val item: Function4<Any?, Any?, Any?, Any?, Any?> =
            (content as? androidx.compose.runtime.internal.b_2) ?: content as Function4<Any?, Any?, Any?, Any?, Any?>
        for (i in 0 until count) items.add { c -> item(ItemScope, i, c, 0) }
    }
}

private fun lazyList(modifier: Modifier, content: LazyListScope.() -> Unit) {
    val scope = LazyListScope().apply(content)
    val composer = currentComposer
    composer.emit(modifier, null) { scope.items.forEach { it(composer) } }
}

/**
 * state and contentPadding are ignored here, so scrolling the state moves nothing on screen,
 * unlike Compose.
 */
fun LazyRow(modifier: Modifier = Modifier, state: LazyListState = rememberLazyListState(),
            contentPadding: PaddingValues = PaddingValues(), content: LazyListScope.() -> Unit) = lazyList(modifier, content)

fun LazyColumn(modifier: Modifier = Modifier, state: LazyListState = rememberLazyListState(),
               contentPadding: PaddingValues = PaddingValues(), content: LazyListScope.() -> Unit) = lazyList(modifier, content)
