// Stand-in for mobile-ffmpeg's Config: keeps the callbacks.
package com.arthenica.mobileffmpeg;

public class Config {
    /** Statistics callback. */
    public static listeners.ValueListener b;
    /** Log callback. */
    public static Object c;

    public static void ignoreSignal(Signal signal) {}

    public static void setLogLevel(Level level) {}
}
