// Stand-in for Play In-App Updates (com.google.android.play.core.appupdate), obfuscated holder reused by the app: G a payload, x a status code.
package com.google.android.play.core.appupdate;

public class f_2 {
    public Object G;
    public int x;
    public callback.ResultCallback y;
}
