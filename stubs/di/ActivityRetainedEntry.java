// Stand-in for a Hilt-generated entry-point marker on the activity-retained component.
package di;

public interface ActivityRetainedEntry extends app.di.ActivityEntryPoint {
}
