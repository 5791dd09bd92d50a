/*
 * Holds two constant int arrays of resource identifiers, themeAttrs with twelve entries and
 * layoutAttrs with ten, shared as static fields.
 */
package app.resources;

public abstract class ResourceIds {
    /**
     * Entries in both arrays are in ascending order.
     */
    public static final int[] themeAttrs = {
            2130968625,
            2130968626,
            2130968991,
            2130968992,
            2130968993,
            2130969104,
            2130969105,
            2130969261,
            2130969473,
            2130969723,
            2130969724,
            2130969725
    };
    public static final int[] layoutAttrs = {
            2130969276,
            2130969331,
            2130969332,
            2130969333,
            2130969344,
            2130969345,
            2130969346,
            2130969347,
            2130969349,
            2130969353
    };
}
