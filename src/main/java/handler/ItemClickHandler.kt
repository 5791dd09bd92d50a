package handler

import app.graphic.ui.GraphicSearchFragment
import instagram.garneno.activity.GraphicActivity
import instagram.garneno.base.MyApplication
import instagram.panocut.model.ContentData
import instagram.panocut.utils.AppUtils

/**
 * A tapped graphic of a list; kind 11: the search results, where a free graphic (or any graphic
 * while billing is active) is returned when it is on disk and stored, and downloaded otherwise.
 */
class ItemClickHandler(val target: Any, val kind: Int) : (ContentData) -> Unit {
    override fun invoke(data: ContentData) {
        val fragment = target as GraphicSearchFragment
        if (MyApplication.isBillingActive() || data.paid == 0) {
            if (AppUtils.is_graphic_downloaded(fragment.mActivity, data) && fragment.graphicDao?.getByServerId(data.id) != null) {
                fragment.returnResult(data)
            } else {
                data.download = false
                (fragment.requireActivity() as GraphicActivity).downloadFile(data, fragment)
            }
        }
    }
}
