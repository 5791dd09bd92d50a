package instagram.panocut.utils

/**
 * Which lifetime product an offer dialog sells: the plain one or the discounted offer.
 */
enum class OFFER {
    OLD_LIFETIME,
    OLD_LIFETIME_OFFER
}
