// Stand-in for Hilt (generated singleton entry point marker).
package di;

public interface SingletonEntry {
}
