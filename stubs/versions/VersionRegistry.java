// Stand-in for Firebase platform info (GlobalLibraryVersionRegistrar, renamed package as the app names it).
package versions;

public class VersionRegistry {
    public static VersionRegistry instance;

    public VersionRegistry(int unused) {}
}
