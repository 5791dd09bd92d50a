// Stand-in for Dagger (javax.inject.Provider) under the name the code uses.
package provider;

public interface InstanceProvider {
    Object get();
}
