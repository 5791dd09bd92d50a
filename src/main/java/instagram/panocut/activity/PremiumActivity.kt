package instagram.panocut.activity

import android.os.Bundle
import instagram.garneno.base.BaseActivity

/**
 * The premium screen opened from the result screens: it shows the current offer, whose buttons
 * start the purchase.
 */
class PremiumActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkOfferState(IS_BUTTON_CLICK = true)
    }
}
