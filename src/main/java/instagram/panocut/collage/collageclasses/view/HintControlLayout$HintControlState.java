package instagram.panocut.collage.collageclasses.view;

/**
 * Declaration order fixes ordinal(): SINGLE is 0 and ALL is 1.
 */
public enum HintControlLayout$HintControlState {
    SINGLE,
    ALL
}
