/*
 * Comparator that orders items by their free flag and hands the comparison of the two booleans to
 * s_2.k. The mode chosen at construction only decides which item class both arguments are cast to.
 */
package instagram.panocut.utils;

import com.google.android.gms.internal.play_billing.s_2;

import instagram.panocut.model.FilterItem;
import instagram.panocut.model.PatternItem;

import java.util.Comparator;

// Orders items by whether they are free; mode 1 compares FilterItems, every other mode PatternItems.
public final class FreeStatusComparator implements Comparator {
    /**
     * Any int is accepted, and only 1 selects FilterItem. A list of the other item class therefore
     * fails with ClassCastException at the first comparison.
     */
    public final int mode;

    public FreeStatusComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object o, Object o1) {
        // Every branch passes o1's flag before o's, swapping the order of compare's own
        // parameters.
        switch (this.mode) {
            case 0:
                return s_2.k(((PatternItem) o1).isFree(), ((PatternItem) o).isFree());
            case 1:
                return s_2.k(((FilterItem) o1).isFree(), ((FilterItem) o).isFree());
            case 2:
                return s_2.k(((PatternItem) o1).isFree(), ((PatternItem) o).isFree());
            case 3:
                return s_2.k(((PatternItem) o1).isFree(), ((PatternItem) o).isFree());
            case 4:
                return s_2.k(((PatternItem) o1).isFree(), ((PatternItem) o).isFree());
            case 5:
                return s_2.k(((PatternItem) o1).isFree(), ((PatternItem) o).isFree());
            case 6:
                return s_2.k(((PatternItem) o1).isFree(), ((PatternItem) o).isFree());
            case 7:
                return s_2.k(((PatternItem) o1).isFree(), ((PatternItem) o).isFree());
            default:
                return s_2.k(((PatternItem) o1).isFree(), ((PatternItem) o).isFree());
        }
    }
}
