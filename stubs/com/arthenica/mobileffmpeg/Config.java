// Stand-in for mobile-ffmpeg's Config: keeps the callbacks, and records every command run.
package com.arthenica.mobileffmpeg;

import java.util.ArrayList;
import java.util.List;

public class Config {
    public static final int RETURN_CODE_SUCCESS = 0;
    /** Statistics callback. */
    public static listeners.ValueListener b;
    /** Log callback. */
    public static Object c;
    /** Commands handed to the stand-in, in order. */
    public static final List<String> commands = new ArrayList<>();

    public static void ignoreSignal(Signal signal) {}

    public static void setLogLevel(Level level) {}
}
