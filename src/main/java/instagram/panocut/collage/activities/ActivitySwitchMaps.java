/*
 * Builds two lookup tables that turn enum ordinals into small fixed case numbers. One is for
 * ElementType (TEXT 1, STICKER 2, COLLAGE 3) and one for FunctionId (LAYOUT 1 through FILTER 6),
 * both filled once when the class initializes. Code that switches on these enums indexes a table
 * by ordinal and branches on the stored number, so case numbering does not depend on declaration
 * order.
 */
package instagram.panocut.collage.activities;

import instagram.panocut.customtextview.enums.ElementType;
import instagram.panocut.enums.FunctionId;

public abstract class ActivitySwitchMaps {
    public static final int[] $SwitchMap$instagram$garneno$customtextview$enums$ElementType;
    public static final int[] $SwitchMap$instagram$garneno$enums$FunctionId;

    static {
        // Sized by values().length so every ordinal is a valid index; any constant not assigned
        // below reads 0, which matches no case.
        int[] elementTypes = new int[ElementType.values().length];
        try {
            // Catching NoSuchFieldError lets the table still build if the enum lacks this constant
            // at run time; that slot then stays 0.
            elementTypes[ElementType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypes[ElementType.STICKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            elementTypes[ElementType.COLLAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$instagram$garneno$customtextview$enums$ElementType = elementTypes;
        int[] functionIds = new int[FunctionId.values().length];
        try {
            functionIds[FunctionId.LAYOUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            functionIds[FunctionId.RATIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            functionIds[FunctionId.BORDER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            functionIds[FunctionId.BACKGROUND.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            functionIds[FunctionId.STICKER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            functionIds[FunctionId.FILTER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$instagram$garneno$enums$FunctionId = functionIds;
    }
}
