/*
 * Fills the offer panel with the subscription price, a detail line built from a template and the
 * purchase price, and a caption.
 */
package instagram.garneno.base

import com.oblavel.commons.billing.PurchaseManager
import instagram.garneno.R
import instagram.panocut.utils.AppConfig
import app.garneno.layout.PanelBinding

fun BaseActivity.fillOfferDialog(bindingOffer: PanelBinding) {
    val view = bindingOffer.valueView
    // Both AppConfig clients must be set before this runs, or the !! throws. replace swaps every
    // %s in the template.
    val subscription = AppConfig.subscriptionClient!!
    view.text = PurchaseManager.formattedPrice(subscription)
    val template = getNonNullString(R.string.offer_detail_format)
    val purchase = AppConfig.purchaseClient!!
    val detail = template.replace("%s", PurchaseManager.formattedPrice(purchase))
    bindingOffer.detailView.text = detail
    bindingOffer.captionView.text = getNonNullString(R.string.offer_caption_format)
}
