// Stand-in for mobile-ffmpeg's Config: keeps the callbacks and settings, and records every command run.
package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    /** Statistics callback. */
    public static listeners.ValueListener b;
    /** Log callback. */
    public static Object c;
    public static Level logLevel;
    public static final Set<Signal> ignoredSignals = new HashSet<>();
    /** Commands handed to the stand-in, in order. */
    public static final List<String> commands = new ArrayList<>();

    public static void ignoreSignal(Signal signal) {
        ignoredSignals.add(signal);
    }

    public static void setLogLevel(Level level) {
        logLevel = level;
    }
}
