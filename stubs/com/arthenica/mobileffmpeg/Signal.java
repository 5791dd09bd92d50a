// Stand-in for mobile-ffmpeg (signals).
package com.arthenica.mobileffmpeg;

public enum Signal {
    SIGXCPU
}
