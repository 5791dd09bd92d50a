// Stand-in for Firebase Performance (configuration, renamed package as the app names it): does nothing.
package config;

public class PerformanceConfig {
    private static final PerformanceConfig INSTANCE = new PerformanceConfig();

    public static PerformanceConfig getInstance() {
        return INSTANCE;
    }
}
