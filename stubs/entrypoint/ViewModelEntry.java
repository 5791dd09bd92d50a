// Stand-in for a Hilt-generated entry-point marker on the view-model component.
package entrypoint;

public interface ViewModelEntry {
}
