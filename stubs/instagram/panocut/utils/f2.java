// Stand-in for AndroidX ExifInterface under the name the code uses: g(path) reads a photo's EXIF, c(d) its orientation.
package instagram.panocut.utils;

import android.media.ExifInterface;

public final class f2 {
    private final ExifInterface exif;

    private f2(ExifInterface exif) {
        this.exif = exif;
    }

    public static f2 g(String path) throws java.io.IOException {
        return new f2(new ExifInterface(path));
    }

    public int c(int defaultValue) {
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultValue);
    }
}
