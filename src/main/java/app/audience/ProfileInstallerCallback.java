/*
 * Gathers several unrelated callbacks in one class: stdout and Android log sinks, a
 * profile-install result reporter, and a measurement flag reader whose flag is fixed by the
 * constructor's resultCode. Two static helpers map an int to a Shader.TileMode and open an HTTP
 * GET connection. The log store methods keep nothing, and the event sink only emits a debug line,
 * so instances hold no state beyond resultCode.
 */
package app.audience;

import android.graphics.Shader;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.a9_2;
import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.e7_2;
import com.google.android.gms.internal.measurement.e9_2;
import com.google.android.gms.internal.measurement.f9;
import com.google.android.gms.internal.measurement.g7_2;
import com.google.android.gms.internal.measurement.g8_2;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.h8_2;
import com.google.android.gms.internal.measurement.h9_2;
import com.google.android.gms.internal.measurement.i8_2;
import com.google.android.gms.internal.measurement.j8_2;
import com.google.android.gms.internal.measurement.k8_2;
import com.google.android.gms.internal.measurement.l8_2;
import com.google.android.gms.internal.measurement.m6_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n8;
import com.google.android.gms.internal.measurement.o6_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.o8_2;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.p7;
import com.google.android.gms.internal.measurement.p8;
import com.google.android.gms.internal.measurement.q8_2;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.r8_2;
import com.google.android.gms.internal.measurement.s6_2;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.u8_2;
import com.google.android.gms.internal.measurement.v6_2;
import com.google.android.gms.internal.measurement.w8_2;
import com.google.android.gms.internal.measurement.x8_2;

import instagram.panocut.views.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.logging.Level;

public final class ProfileInstallerCallback
        implements FlagValueSupplier, sa.EventSink, sh.LevelLogger, t2.DiagnosticsListener, wa.LogStore, app.clip.Callback {

    public static ProfileInstallerCallback instance;
    /**
     * Selects the branch of getFlagValue: 0 to 17 each read a specific flag, and any other value,
     * negatives included, takes the default branch.
     */
    public final int resultCode;

    public ProfileInstallerCallback(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Maps 0 to CLAMP, 1 to REPEAT and 2 to MIRROR; any other value, such as 3 or -1, yields null,
     * so callers must handle a null mode.
     */
    public static final Shader.TileMode parseTileMode(int value) {
        Shader.TileMode defaultMode = RoundedImageView.DEFAULT_TILE_MODE;
        return value != 0 ? value != 1 ? value != 2 ? null : Shader.TileMode.MIRROR : Shader.TileMode.REPEAT : Shader.TileMode.CLAMP;
    }

    /**
     * new URL throws MalformedURLException, an IOException, for a bad string, and connect throws
     * IOException if the server is unreachable. The returned HttpResponse wraps the still-open
     * connection, and this method never disconnects it.
     */
    public static u4.HttpResponse openGetConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new u4.HttpResponse(connection);
    }

    @Override
    public void closeLog() {}

    @Override
    public void logMessage(Level level, String message) {
        // Level.toString gives the level name, so Level.INFO with "hi" prints "[INFO] hi".
        System.out.println("[" + level + "] " + message);
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void reportResult(int code, Serializable serializable) {
        // Codes with no case, such as 0, 9 or 12, leave message empty, and an empty string is then
        // logged at debug level.
        String message = "";
        switch (code) {
            case 11:
                message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            case 10:
                message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 8:
                message = "RESULT_PARSE_EXCEPTION";
                break;
            case 7:
                message = "RESULT_IO_EXCEPTION";
                break;
            case 6:
                message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 5:
                message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 4:
                message = "RESULT_NOT_WRITABLE";
                break;
            case 3:
                message = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 2:
                message = "RESULT_ALREADY_INSTALLED";
                break;
            case 1:
                message = "RESULT_INSTALL_SUCCESS";
                break;
        }
        // Only the three failure codes go to Log.e with a throwable. Their serializable must be a
        // Throwable or null, or the cast throws ClassCastException; for example code 7 with an
        // IOException logs "RESULT_IO_EXCEPTION" with its stack trace.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", message, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", message);
        }
    }

    @Override
    public String readLog() {
        // Always null, because writeLog keeps nothing, so callers must treat the log as empty.
        return null;
    }

    @Override
    public void writeLog(String message, long timestamp) {}

    @Override
    public void logEvent(Bundle bundle) {
        // Level 3 is Log.DEBUG; the bundle is ignored, and a line is written only when the tag is
        // loggable at debug.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public void logException(Level level, String message, Throwable e) {
        PrintStream out = System.out;
        // The message line comes before the stack trace on the same stream; a null e throws
        // NullPointerException after the message is printed.
        out.println("[" + level + "] " + message);
        e.printStackTrace(out);
    }

    // Returns the measurement flag value selected by resultCode.
    @Override
    public Object getFlagValue() {
        // Each case follows one pattern: fetch a static holder with get(), cast it, and call
        // getClass() so a null holder throws; then read a static flag with a(). Boolean and Long
        // results are null-checked the same way before boxing back to Object. Most of the int and
        // String results (cases 2, 3, 5, 6, 8, 16) are not null-checked.
        switch (this.resultCode) {
            case 0:
                {
                    ((p8) (m8_2) n8.x.get()).getClass();
                    Long l = (Long) p8.e.a();
                    l.getClass();
                    return l;
                }
            case 1:
                {
                    ((u6_2) (v6_2) s6_2.x.get()).getClass();
                    Boolean b = (Boolean) u6_2.d.a();
                    b.getClass();
                    return b;
                }
            case 2:
                {
                    ((o6_2) (p6_2) m6_2.x.get()).getClass();
                    // The (int) cast keeps only the low 32 bits, so a flag of 4294967297L returns
                    // 1, and a null Long throws NullPointerException on unboxing.
                    return (int) ((Long) o6_2.q.a()).longValue();
                }
            case 3:
                {
                    ((o6_2) (p6_2) m6_2.x.get()).getClass();
                    return (int) ((Long) o6_2.s.a()).longValue();
                }
            case 4:
                {
                    ((r7) (o7_2) p7.x.get()).getClass();
                    Boolean b = (Boolean) r7.a.a();
                    b.getClass();
                    return b;
                }
            case 5:
                {
                    ((o6_2) (p6_2) m6_2.x.get()).getClass();
                    return (int) ((Long) o6_2.v.a()).longValue();
                }
            case 6:
                {
                    ((o6_2) (p6_2) m6_2.x.get()).getClass();
                    // Returned as is; a null String passes through to the caller.
                    return (String) o6_2.I.a();
                }
            case 7:
                {
                    ((o6_2) (p6_2) m6_2.x.get()).getClass();
                    Long l = (Long) o6_2.i.a();
                    l.getClass();
                    return l;
                }
            case 8:
                {
                    ((o6_2) (p6_2) m6_2.x.get()).getClass();
                    return (String) o6_2.J.a();
                }
            case 9:
                {
                    ((o6_2) (p6_2) m6_2.x.get()).getClass();
                    Long l = (Long) o6_2.H.a();
                    l.getClass();
                    return l;
                }
            case 10:
                {
                    ((o6_2) (p6_2) m6_2.x.get()).getClass();
                    Boolean b = (Boolean) o6_2.z.a();
                    b.getClass();
                    return b;
                }
            case 11:
                {
                    ((q8_2) (r8_2) o8_2.x.get()).getClass();
                    Boolean b = (Boolean) q8_2.a.a();
                    b.getClass();
                    return b;
                }
            case 12:
                {
                    ((k8_2) (l8_2) i8_2.x.get()).getClass();
                    Boolean b = (Boolean) k8_2.a.a();
                    b.getClass();
                    return b;
                }
            case 13:
                {
                    ((h9_2) (e9_2) f9.x.get()).getClass();
                    Boolean b = (Boolean) h9_2.a.a();
                    b.getClass();
                    return b;
                }
            case 14:
                {
                    ((g7_2) (h7_2) e7_2.x.get()).getClass();
                    Boolean b = (Boolean) g7_2.b.a();
                    b.getClass();
                    return b;
                }
            case 15:
                {
                    ((w8_2) (x8_2) u8_2.x.get()).getClass();
                    Boolean b = (Boolean) w8_2.a.a();
                    b.getClass();
                    return b;
                }
            case 16:
                {
                    ((o6_2) (p6_2) m6_2.x.get()).getClass();
                    return (String) o6_2.E.a();
                }
            case 17:
                {
                    ((c9_2) (d9_2) a9_2.x.get()).getClass();
                    Boolean b = (Boolean) c9_2.e.a();
                    b.getClass();
                    return b;
                }
            // Reached for every resultCode outside 0 to 17, including negatives.
            default:
                {
                    ((j8_2) (g8_2) h8_2.x.get()).getClass();
                    Boolean b = (Boolean) j8_2.a.a();
                    b.getClass();
                    return b;
                }
        }
    }
}
