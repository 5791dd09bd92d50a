/*
 * Opens the batch edit gallery on the main activity whenever invoked; both kinds call the same
 * method, so kind does not change the result.
 */
package instagram.panocut.activity

class MainActivityAction(
    private val activity: MainActivity,
    private val kind: Int
) : og.a_2<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                activity.openBatchEditGallery()
            }

            else -> {
                activity.openBatchEditGallery()
            }
        }
        return ag.j.a
    }
}
