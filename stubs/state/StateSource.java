// Stand-in for a library's lifecycle source (renamed package as the app names it).
package state;

public interface StateSource {
}
