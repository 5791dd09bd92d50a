package instagram.panocut.urop;

/**
 * Builds three lookup tables mapping CropImageView enum ordinals to fixed case numbers: TouchArea
 * (six cases), CropMode (ten) and ShowMode (three). Each table is filled once in the static
 * initializer and then published through a final field. A switch over one of these enums indexes
 * the table by ordinal and branches on the stored number, so the case numbering holds even if the
 * enum's declaration order changes.
 */
public abstract class CropImageSwitchMaps {
    public static final int[] $SwitchMap$instagram$garneno$urop$CropImageView$TouchArea;
    public static final int[] $SwitchMap$instagram$garneno$urop$CropImageView$CropMode;
    public static final int[] $SwitchMap$instagram$garneno$urop$CropImageView$ShowMode;

    static {
        // Each table is sized by values().length, so every ordinal is a valid index; a constant
        // with no line below reads 0, which no case matches.
        int[] touchAreas = new int[CropImageView.TouchArea.values().length];
        try {
            // Catching NoSuchFieldError lets the remaining entries still be filled if this
            // constant is absent at run time; its slot then stays 0.
            touchAreas[CropImageView.TouchArea.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            touchAreas[CropImageView.TouchArea.LEFT_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            touchAreas[CropImageView.TouchArea.RIGHT_TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            touchAreas[CropImageView.TouchArea.LEFT_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            touchAreas[CropImageView.TouchArea.RIGHT_BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            touchAreas[CropImageView.TouchArea.OUT_OF_BOUNDS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // These fields are final and set once during class initialization, so any later reader
        // sees fully filled tables.
        $SwitchMap$instagram$garneno$urop$CropImageView$TouchArea = touchAreas;
        // CropMode numbers run 1 to 10 in this order: FIT_IMAGE, FREE, the four fixed ratios,
        // SQUARE, CIRCLE, CIRCLE_SQUARE, CUSTOM; for example, the slot at SQUARE's ordinal reads
        // 7.
        int[] cropModes = new int[CropImageView.CropMode.values().length];
        try {
            cropModes[CropImageView.CropMode.FIT_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cropModes[CropImageView.CropMode.FREE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cropModes[CropImageView.CropMode.RATIO_4_3.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cropModes[CropImageView.CropMode.RATIO_3_4.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cropModes[CropImageView.CropMode.RATIO_16_9.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            cropModes[CropImageView.CropMode.RATIO_9_16.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            cropModes[CropImageView.CropMode.SQUARE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            cropModes[CropImageView.CropMode.CIRCLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            cropModes[CropImageView.CropMode.CIRCLE_SQUARE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            cropModes[CropImageView.CropMode.CUSTOM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$instagram$garneno$urop$CropImageView$CropMode = cropModes;
        // ShowMode gets three cases: SHOW_ALWAYS 1, NOT_SHOW 2, SHOW_ON_TOUCH 3.
        int[] showModes = new int[CropImageView.ShowMode.values().length];
        try {
            showModes[CropImageView.ShowMode.SHOW_ALWAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            showModes[CropImageView.ShowMode.NOT_SHOW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            showModes[CropImageView.ShowMode.SHOW_ON_TOUCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$instagram$garneno$urop$CropImageView$ShowMode = showModes;
    }
}
