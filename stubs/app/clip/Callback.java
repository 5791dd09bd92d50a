// Stand-in for an R8-merged library callback interface as the project's profile-installer copy names
// it (app.clip.Callback); the members it implements come from its other interfaces.
package app.clip;

public interface Callback {
}
