package app.services.error;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import g8.PackageInfoSource;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Checks the signature of the installed Google Play services package.
 */
public abstract class PlayServicesChecker {

  public static final int NONE = 0;

  public static boolean signatureAccepted;

  public static boolean installChecked;

  public static final AtomicBoolean checking = new AtomicBoolean();
  public static final AtomicBoolean reported = new AtomicBoolean();

  /**
   * Returns {@code true} if the Play services package passed the signature check once, or if this is not a
   * "user" build. The check runs only on the first call.
   */
  public static boolean isPlayServicesAvailable(Context context) {
    // installChecked is set in finally, so a missing package is also not looked up again and
    // signatureAccepted stays false for the rest of the process.
    if (!installChecked) {
      try {
        PackageInfo info =
            PackageInfoSource.get(context)
                .getPackageInfo(
                    64, // PackageManager.GET_SIGNATURES
                    "com.google.android.gms");
        NetworkCheckCallback.prepare(context);

        // Accepted only when the package exists, verify(info, false) fails and verify(info, true)
        // passes.
        signatureAccepted =
            info != null
                && NetworkCheckCallback.verify(info, false) == false
                && NetworkCheckCallback.verify(info, true);
      } catch (PackageManager.NameNotFoundException e) {
        Log.w("GooglePlayServicesUtil", "Cannot find Google Play services package name.", e);
      } finally {
        installChecked = true;
      }
    }

    return signatureAccepted || !"user".equals(Build.TYPE);
  }
}
