/*
 * Declares only the nested HintControlState enum, whose two values are SINGLE and ALL.
 */
package instagram.panocut.collage.collageclasses.view;

public class HintControlLayout {

    public enum HintControlState {
        SINGLE,
        ALL
    }
}
