// Stand-in for Hilt's view-model lifecycle entry point (generated code).
package app.di;

public interface ViewModelEntryPoint {
}
