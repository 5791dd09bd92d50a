// Stand-in for Firebase platform info (DefaultUserAgentPublisher, renamed package as the app names it).
package versions;

import java.util.Set;

public class VersionPublisher {
    private final Set<?> entries;
    private final VersionRegistry registry;

    public VersionPublisher(Set<?> entries, VersionRegistry registry) {
        this.entries = entries;
        this.registry = registry;
    }
}
