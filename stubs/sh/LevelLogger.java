// Stand-in for EventBus's Logger (merged with a closable log) under an obfuscated package.
package sh;

import java.util.logging.Level;

public interface LevelLogger {
    void logMessage(Level level, String message);

    void logException(Level level, String message, Throwable e);
}
