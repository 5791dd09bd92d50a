// Stand-in for Play In-App Updates (com.google.android.play.core.appupdate), obfuscated holder reused by the app.
package com.google.android.play.core.appupdate;

public class g {
    public app.audience.ChannelAdapter x;
    public j G;
    public v8.h_2 y;
}
