/*
 * Builds three arrays that turn the ordinal of a FunctionId, ElementType or Bitmap.Config constant
 * into a fixed case number, all filled in the static initializer. Each entry is set in its own try
 * block that ignores NoSuchFieldError, so a constant absent at run time leaves its slot at 0 and
 * the remaining entries are still filled.
 */
package instagram.panocut.activity;

import android.graphics.Bitmap;

import instagram.panocut.enums.ElementType;
import instagram.panocut.enums.FunctionId;

public abstract class FunctionSwitchMaps {
    public static final int[] $SwitchMap$instagram$garneno$enums$FunctionId;
    public static final int[] $SwitchMap$instagram$garneno$enums$ElementType;
    public static final int[] $SwitchMap$android$graphics$Bitmap$Config;

    static {
        // The first twelve numbers match BasicSwitchMaps; this table also maps REMOVE_BG to 13,
        // which the BasicSwitchMaps table leaves at 0.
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
        try {
            functionMapping[FunctionId.REMOVE_BG.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$instagram$garneno$enums$FunctionId = functionMapping;
        // STICKER is the only ElementType mapped, to 1; all other ordinals read 0.
        int[] elementMapping = new int[ElementType.values().length];
        try {
            elementMapping[ElementType.STICKER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$instagram$garneno$enums$ElementType = elementMapping;
        // Only four configs are numbered: ARGB_8888 as 1, RGB_565 as 2, ALPHA_8 as 3 and ARGB_4444
        // as 4. Any other config the platform defines reads 0 and so matches none of these cases.
        int[] configMapping = new int[Bitmap.Config.values().length];
        try {
            configMapping[Bitmap.Config.ARGB_8888.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            configMapping[Bitmap.Config.RGB_565.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            configMapping[Bitmap.Config.ALPHA_8.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            configMapping[Bitmap.Config.ARGB_4444.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$android$graphics$Bitmap$Config = configMapping;
    }
}
