// Stand-in for a Hilt-generated activity injector interface.
package injector;

public interface ActivityInjector {
}
