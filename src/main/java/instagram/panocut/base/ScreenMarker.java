/*
 * Empty marker interface that ActivityComponent implements, adding no methods.
 */
package instagram.panocut.base;

public interface ScreenMarker {
}
