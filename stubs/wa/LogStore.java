// Stand-in for Crashlytics' FileLogStore under an obfuscated package.
package wa;

public interface LogStore {
    void closeLog();

    String readLog();

    void writeLog(String message, long timestamp);
}
