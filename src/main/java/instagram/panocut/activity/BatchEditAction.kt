/*
 * Runs one action on the batch-edit screen. Codes 0, 1 and 2 pass the position to the texture,
 * pattern or light selector. Any other code deletes the image at that position and resets the
 * selection to the first image.
 */
package instagram.panocut.activity

internal class BatchEditAction(
    private val activity: BatchEditActivity,
    private val position: Int,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> activity.selectTexture(position)
            1 -> activity.selectPattern(position)
            2 -> activity.selectLight(position)
            else -> {
                // A bad position, or an items list that is not an ArrayList, throws here; the
                // catch only prints the error.
                try {
                    activity.mediaAdapter?.let {
                        (it.items as ArrayList<*>).removeAt(position)
                        it.selectedIndex = 1
                        activity.selectedBatchImage(0)
                        it.notifyDataSetChanged()
                        activity.binding.rvBatchImages.h0(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
