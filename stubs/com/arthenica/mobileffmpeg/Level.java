// Stand-in for mobile-ffmpeg (log levels).
package com.arthenica.mobileffmpeg;

public enum Level {
    AV_LOG_DEBUG
}
