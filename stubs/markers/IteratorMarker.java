// Stand-in for kotlin.jvm.internal.markers.KMappedMarker under a renamed interface.
package markers;

public interface IteratorMarker {
}
