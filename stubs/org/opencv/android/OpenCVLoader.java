// Stand-in for OpenCV's Android loader (initDebug under its obfuscated name).
package org.opencv.android;

public class OpenCVLoader {
    public static boolean a() {
        return true;
    }
}
