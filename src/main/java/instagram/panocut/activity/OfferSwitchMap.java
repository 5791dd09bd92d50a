/*
 * Maps the ordinals of two OFFER constants to the case numbers 1 and 2; every other offer, and any
 * constant missing at run time, maps to 0.
 */
package instagram.panocut.activity;

import instagram.panocut.utils.OFFER;

public abstract class OfferSwitchMap {
    public static final int[] $SwitchMap$instagram$garneno$utils$OFFER;

    static {
        int[] mapping = new int[OFFER.values().length];
        try {
            mapping[OFFER.OLD_LIFETIME_OFFER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OFFER.OLD_LIFETIME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$instagram$garneno$utils$OFFER = mapping;
    }
}
