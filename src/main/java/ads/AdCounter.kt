package ads

import app.graphic.ui.ContentLoadRunnable
import app.graphic.ui.GraphicSearchFragment

/**
 * A page's load-more callback; kind 12: the graphics search page asks for its next page.
 */
class AdCounter(val target: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        ContentLoadRunnable(target as GraphicSearchFragment, 5).run()
    }
}
