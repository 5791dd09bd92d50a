// Stand-in for OkHttp's Response.Builder under its obfuscated name.
package okhttp3;

public class c0_2 extends Response.Builder {
}
