// Stand-in for dagger's Provider under its obfuscated name.
package wd;

public interface c_2 extends provider.InstanceProvider {
}
