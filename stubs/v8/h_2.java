// Stand-in for Google Play services Tasks (obfuscated result callback, as the app names it).
package v8;

public class h_2 extends tasks.ResultCallback {
}
