// Stand-in for Google Play services' GoogleSignatureVerifier under the name the project's copy uses:
// no Google signature is known here, so verify accepts nothing.
package app.services.error;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class NetworkCheckCallback {
    private NetworkCheckCallback() {}

    public static void prepare(Context context) {}

    public static boolean verify(PackageInfo info, boolean googleReleaseOnly) {
        return false;
    }
}
