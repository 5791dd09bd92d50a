/*
 * Starts a download of contentData through the fragment's startListener, which must be set; both
 * downloadType branches make the same call.
 */
package app.graphic.ui

import instagram.panocut.model.ContentData

class DataBeanRunnable(
    val fragment: GraphicFragment,
    val contentData: ContentData,
    val downloadType: Int
) : Runnable {
    override fun run() {
        when (downloadType) {
            0 -> {
                fragment.startListener!!.download(contentData)
            }
            else -> {
                fragment.startListener!!.download(contentData)
            }
        }
    }
}
