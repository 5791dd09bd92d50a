// Stand-in for GMS Wrappers.packageManager(context) under an obfuscated package.
package g8;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageInfoSource {
    private final Context context;

    private PackageInfoSource(Context context) {
        this.context = context;
    }

    public static PackageInfoSource get(Context context) {
        return new PackageInfoSource(context);
    }

    /** getPackageInfo(flags, packageName); throws NameNotFoundException when absent. */
    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
