/*
 * Maps OFFER ordinals to small switch case numbers: OLD_LIFETIME_OFFER to 1, OLD_LIFETIME to 2,
 * and every other constant to 0.
 */
package instagram.panocut.base;

import instagram.panocut.utils.OFFER;

public abstract class OfferOrdinalMap {
    public static final int[] $SwitchMap$instagram$garneno$utils$OFFER;

    static {
        int[] map = new int[OFFER.values().length];
        try {
            map[OFFER.OLD_LIFETIME_OFFER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[OFFER.OLD_LIFETIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$instagram$garneno$utils$OFFER = map;
    }
}
