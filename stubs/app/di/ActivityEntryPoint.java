// Stand-in for Hilt's activity-retained component entry point (generated code).
package app.di;

public interface ActivityEntryPoint {
}
