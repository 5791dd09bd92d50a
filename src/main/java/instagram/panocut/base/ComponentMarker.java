/*
 * Empty marker interface; AppComponent implements it and BaseApplication casts its component to
 * it.
 */
package instagram.panocut.base;

public interface ComponentMarker {
}
