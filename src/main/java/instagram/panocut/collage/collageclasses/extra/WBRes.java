/*
 * Declares only the nested LocationType enum, six constants with no fields or behaviour.
 */
package instagram.panocut.collage.collageclasses.extra;

public class WBRes {

    public enum LocationType {
        RES,
        ASSERT,
        FILTERED,
        ONLINE,
        CACHE,
        COLOR
    }
}
