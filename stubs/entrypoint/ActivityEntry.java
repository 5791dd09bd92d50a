// Stand-in for a Hilt-generated entry-point marker on the activity component.
package entrypoint;

public interface ActivityEntry {
}
