// Stand-in for Google Play services' TaskCompletionSource under a second renamed name the code uses.
package callback;

public class ResultCallback extends tasks.ResultCallback {
}
