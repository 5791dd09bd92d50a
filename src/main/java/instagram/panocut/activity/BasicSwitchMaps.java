/*
 * Builds lookup arrays that turn the ordinal of a FunctionId or ElementType constant into a fixed
 * case number, so code can branch on numbers that do not change when the enum's order does. Each
 * entry is set in its own try block that ignores NoSuchFieldError, so a constant missing at run
 * time leaves its slot at 0 and the other entries are still filled.
 */
package instagram.panocut.activity;

import instagram.panocut.enums.ElementType;
import instagram.panocut.enums.FunctionId;

public abstract class BasicSwitchMaps {
    /**
     * The references are final, but the array contents can still be written by any caller.
     */
    public static final int[] $SwitchMap$instagram$garneno$enums$FunctionId;
    public static final int[] $SwitchMap$instagram$garneno$enums$ElementType;

    static {
        // Sized by the enum's value count, so any constant not listed maps to 0. Example: FILTER
        // maps to 2 whatever its ordinal is.
        int[] functionMapping = new int[FunctionId.values().length];
        try {
            functionMapping[FunctionId.BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.FILTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.SHADOW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.RADIUS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.ADJUST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.EFFECT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.FLIP_H.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.FLIP_V.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.SIZE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.BORDER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.GRAPHICS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            functionMapping[FunctionId.SCALE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$instagram$garneno$enums$FunctionId = functionMapping;
        // Only STICKER is mapped, to 1; every other ElementType ordinal reads 0.
        int[] elementMapping = new int[ElementType.values().length];
        try {
            elementMapping[ElementType.STICKER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$instagram$garneno$enums$ElementType = elementMapping;
    }
}
