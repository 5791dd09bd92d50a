// Stand-in for androidx.multidex MultiDex; the VM (ART) loads every dex itself.
package multidex;

import android.content.Context;
import java.io.File;
import java.util.HashSet;

public final class MultiDexInstaller {
    public static final HashSet<File> installedApks = new HashSet<>();
    public static final boolean vmHasMultidexSupport = true;

    public static void install(Context context, File sourceApk, File dataDir) {
        installedApks.add(sourceApk);
    }
}
