package instagram.panocut.activity

/**
 * Posted by OfferTimerRunnable once the countdown is shown: opens the offer of the home screen.
 * Only kind 2 is posted.
 */
class ShowOfferRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.checkOfferState(false, activity.binding.offerContainer, false, false)
    }
}
