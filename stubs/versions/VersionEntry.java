// Stand-in for Firebase platform info (LibraryVersion, renamed package as the app names it).
package versions;

public class VersionEntry {
}
