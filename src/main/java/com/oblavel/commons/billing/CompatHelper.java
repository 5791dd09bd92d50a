/*
 * Most helpers here cast untyped Object arguments to a concrete platform, JSON, networking or
 * library type and make one call, but only when a gate condition holds. When the gate is closed
 * the call is skipped and the helper returns null, 0, 0L or false, so callers must allow for that
 * fallback. Gates compare computeKey() or a static method of _u6dfu6e2u6e1u6e1,
 * _u6dfu6e2u6e2u6e4u6e2 or _u6e7u6e1u6e1u6e8 against zero, with the comparison chosen per helper.
 * The shared key field feeds computeKey. Two routines at the end turn encoded input into strings.
 */
package com.oblavel.commons.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.text.Regex;

import okhttp3.internal.cache._u6dfu6e2u6e1u6e1;
import okhttp3.internal.cache.ad$1;

import org.json.JSONObject;

import app.services.error._u6dfu6e2u6e2u6e4u6e2;
import app.services.error._u6e7u6e1u6e1u6e8;

import z9.m_2;

public class CompatHelper {
    /**
     * Public and non-final, so any code can reassign it at runtime and thereby open or close every
     * helper gated on computeKey().
     */
    public static int key = -0x317;

    /**
     * The casts sit inside the gate, so a wrong argument type throws ClassCastException only while
     * the gate is open and goes unnoticed while it is closed.
     */
    public static void setLayoutParams(Object object, Object object2) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0) {
            ((TextView) object).setLayoutParams((ViewGroup.LayoutParams) object2);
        }
    }

    /**
     * Returns the editor for chaining, or null when the gate is closed, so a chained call on the
     * result can throw NullPointerException.
     */
    public static SharedPreferences.Editor putBoolean(Object object, Object object2, boolean bl) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            return ((SharedPreferences.Editor) object).putBoolean((String) object2, bl);
        }
        return null;
    }

    /**
     * Calls setBackground on the LinearLayout, so any earlier background drawable is replaced.
     */
    public static void setBackgroundDrawable(Object object, Object object2) {
        if (computeKey() >= 0) {
            ((LinearLayout) object).setBackground((Drawable) object2);
        }
    }

    public static void setCornerRadius(Object object, float f) {
        if (_u6dfu6e2u6e2u6e4u6e2._ۧۥۧۨ() >= 0) {
            ((GradientDrawable) object).setCornerRadius(f);
        }
    }

    public static int getVersionCode(Object object) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() > 0) {
            return ((PackageInfo) object).versionCode;
        }
        return 0;
    }

    /**
     * NoSuchAlgorithmException for an unknown algorithm name propagates to the caller. Null means
     * only that the gate was closed.
     */
    public static MessageDigest getDigest(Object object) throws NoSuchAlgorithmException {
        if (computeKey() >= 0) {
            return MessageDigest.getInstance((String) object);
        }
        return null;
    }

    public static boolean isLoggable(Object object, int n) {
        if (computeKey() >= 0) {
            return Log.isLoggable((String) object, n);
        }
        return false;
    }

    public static SharedPreferences.Editor putString(Object object, Object object2, Object object3) {
        if (_u6dfu6e2u6e2u6e4u6e2._ۧۥۧۨ() >= 0) {
            return ((SharedPreferences.Editor) object).putString((String) object2, (String) object3);
        }
        return null;
    }

    public static void setText(Object object, Object object2) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0) {
            ((TextView) object).setText((CharSequence) object2);
        }
    }

    /**
     * Arguments are left, top, right, bottom in pixels, passed straight to View.setPadding.
     */
    public static void setPadding(Object object, int n, int n2, int n3, int n4) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0) {
            ((LinearLayout) object).setPadding(n, n2, n3, n4);
        }
    }

    public static void setTextPadding(Object object, int n, int n2, int n3, int n4) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            ((TextView) object).setPadding(n, n2, n3, n4);
        }
    }

    /**
     * Queues an empty message whose what code is n, to be delivered after l milliseconds. True
     * means the Handler accepted it, and false also covers a closed gate.
     */
    public static boolean setOverlap(Object object, int n, long l) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            return ((Handler) object).sendEmptyMessageDelayed(n, l);
        }
        return false;
    }

    /**
     * Posting again with the same id n replaces the earlier notification from this app.
     */
    public static void notify(Object object, int n, Object object2) {
        if (computeKey() >= 0) {
            ((NotificationManager) object).notify(n, (Notification) object2);
        }
    }

    /**
     * n is the android.util.Base64 flags bitmask, for example NO_WRAP to omit line breaks.
     */
    public static String encodeBase64(Object object, int n) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() > 0) {
            return Base64.encodeToString((byte[]) object, n);
        }
        return null;
    }

    /**
     * BaseBundle.getLong also yields 0L for a missing key, so a closed gate and an absent value
     * look identical.
     */
    public static long getLong(Object object, Object object2) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            return ((BaseBundle) object).getLong((String) object2);
        }
        return 0L;
    }

    public static void setMargins(Object object, int n, int n2, int n3, int n4) {
        if (_u6dfu6e2u6e2u6e4u6e2._ۧۥۧۨ() >= 0) {
            ((LinearLayout.LayoutParams) object).setMargins(n, n2, n3, n4);
        }
    }

    public static void addView(Object object, Object object2) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() >= 0) {
            ((LinearLayout) object).addView((View) object2);
        }
    }

    public static String getPackageName(Object object) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            return ((Context) object).getPackageName();
        }
        return null;
    }

    /**
     * The third argument is returned by optString when the key is missing, so null comes back both
     * for a closed gate and for a null fallback.
     */
    public static String optString(Object object, Object object2, Object object3) {
        if (computeKey() >= 0) {
            return ((JSONObject) object).optString((String) object2, (String) object3);
        }
        return null;
    }

    public static String getExceptionMessage(Object object) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() > 0) {
            return ((Exception) object).getMessage();
        }
        return null;
    }

    public static void setOnCancelListener(Object object, Object object2) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            ((Dialog) object).setOnCancelListener((DialogInterface.OnCancelListener) object2);
        }
    }

    public static v8.h_2 getResultCallback(Object object) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() > 0) {
            return ((com.google.android.play.core.appupdate.g) object).y;
        }
        return null;
    }

    public static void setTextColor(Object object, int n) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() >= 0) {
            ((TextView) object).setTextColor(n);
        }
    }

    /**
     * False covers both unequal strings and a closed gate. A null first argument throws
     * NullPointerException, while a null second argument simply gives false.
     */
    public static boolean stringEquals(Object object, Object object2) {
        if (computeKey() > 0) {
            return ((String) object).equals(object2);
        }
        return false;
    }

    /**
     * Casts the four arguments to Activity, AlertDialog, String and cancel listener and forwards
     * them unchanged to t7.c_2.f. This only happens when computeKey() is strictly positive, unlike
     * the >= 0 gates around it.
     */
    public static void showErrorDialog(Object object, Object object2, Object object3, Object object4) {
        if (computeKey() > 0) {
            t7.c_2.f((Activity) object, (AlertDialog) object2, (String) object3, (DialogInterface.OnCancelListener) object4);
        }
    }

    public static AlertDialog getDialog(Object object) {
        if (computeKey() >= 0) {
            return ((t7.b_2) object).c;
        }
        return null;
    }

    public static int getStatusCode(Object object) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0) {
            return ((com.google.android.play.core.appupdate.f_2) object).x;
        }
        return 0;
    }

    /**
     * Has no return value, so a closed gate silently leaves the bundle unchanged.
     */
    public static void putInt(Object object, Object object2, int n) {
        if (_u6dfu6e2u6e2u6e4u6e2._ۧۥۧۨ() > 0) {
            ((BaseBundle) object).putInt((String) object2, n);
        }
    }

    public static PackageManager getPackageManager(Object object) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0) {
            return ((Context) object).getPackageManager();
        }
        return null;
    }

    /**
     * n is the PackageManager flags value. NameNotFoundException propagates when the named package
     * is not installed.
     */
    public static PackageInfo getPackageInfo(Object object, Object object2, int n) throws PackageManager.NameNotFoundException {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() > 0) {
            return ((PackageManager) object).getPackageInfo((String) object2, n);
        }
        return null;
    }

    /**
     * Autoboxes through Boolean.valueOf. A closed gate yields null, and unboxing that in a caller
     * throws NullPointerException.
     */
    public static Boolean boxBoolean(boolean bl) {
        if (_u6dfu6e2u6e2u6e4u6e2._ۧۥۧۨ() > 0) {
            return bl;
        }
        return null;
    }

    public static void clearSet(Object object) {
        if (_u6dfu6e2u6e2u6e4u6e2._ۧۥۧۨ() > 0) {
            ((HashSet) object).clear();
        }
    }

    /**
     * Same null-on-closed-gate behaviour as boxBoolean, here with the opposite sign test (< 0).
     */
    public static Integer boxInt(int n) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            return n;
        }
        return null;
    }

    public static String toStringOf(Object object) {
        if (computeKey() >= 0) {
            return ((StringBuilder) object).toString();
        }
        return null;
    }

    public static void setBackground(Object object, Object object2) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() > 0) {
            ((Button) object).setBackground((Drawable) object2);
        }
    }

    /**
     * Timeout in milliseconds. With HttpURLConnection a value of 0 means wait indefinitely.
     */
    public static void setConnectTimeout(Object object, int n) {
        if (computeKey() >= 0) {
            ((HttpURLConnection) object).setConnectTimeout(n);
        }
    }

    /**
     * URL.openConnection only creates the connection object. Nothing is sent until connect or a
     * stream is requested, so the timeout helpers must run before that.
     */
    public static URLConnection openConnection(Object object) throws IOException {
        if (computeKey() >= 0) {
            return ((URL) object).openConnection();
        }
        return null;
    }

    /**
     * Kotlin Regex.replace treats $ and backslash in the replacement string specially, as group
     * references and escapes.
     */
    public static String replaceRegex(Object object, Object object2, Object object3) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() > 0) {
            return ((Regex) object).replace((CharSequence) object2, (String) object3);
        }
        return null;
    }

    /**
     * n is the bind flags value. False covers both a failed bind and a closed gate.
     */
    public static boolean bindService(Object object, Object object2, Object object3, int n) {
        if (computeKey() >= 0) {
            return ((Context) object).bindService((Intent) object2, (ServiceConnection) object3, n);
        }
        return false;
    }

    /**
     * Returns a fixed constant when the gate is open, null otherwise.
     */
    public static String label() {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            return "\u06df\u06e1\u06e0";
        }
        return null;
    }

    public static StringBuilder appendString(Object object, Object object2) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() >= 0) {
            return ((StringBuilder) object).append((String) object2);
        }
        return null;
    }

    /**
     * The array is populated only if the PackageInfo was fetched with GET_SIGNATURES, so it can be
     * null even with the gate open.
     */
    public static Signature[] getSignatures(Object object) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0) {
            return ((PackageInfo) object).signatures;
        }
        return null;
    }

    public static void setReadTimeout(Object object, int n) {
        if (_u6dfu6e2u6e2u6e4u6e2._ۧۥۧۨ() >= 0) {
            ((HttpURLConnection) object).setReadTimeout(n);
        }
    }

    /**
     * Iterating a HashSet while removeFromSet or clearSet changes it makes the iterator throw
     * ConcurrentModificationException.
     */
    public static Iterator iterator(Object object) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0) {
            return ((HashSet) object).iterator();
        }
        return null;
    }

    public static FragmentManager getFragmentManager(Object object) {
        if (computeKey() > 0) {
            return ((Activity) object).getFragmentManager();
        }
        return null;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for an unknown colour string. The fallback
     * 0 is the ARGB value for fully transparent black.
     */
    public static int parseColor(Object object) {
        if (computeKey() > 0) {
            return Color.parseColor((String) object);
        }
        return 0;
    }

    public static Intent getIntent(Object object) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() >= 0) {
            return ((m_2) object).h;
        }
        return null;
    }

    /**
     * True only when the element was present and removed.
     */
    public static boolean removeFromSet(Object object, Object object2) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() > 0) {
            return ((HashSet) object).remove(object2);
        }
        return false;
    }

    /**
     * NotificationManager.createNotificationChannel exists only from API level 26.
     */
    public static void createNotificationChannel(Object object, Object object2) {
        if (_u6dfu6e2u6e2u6e4u6e2._ۧۥۧۨ() > 0) {
            ((NotificationManager) object).createNotificationChannel((NotificationChannel) object2);
        }
    }

    public static String getCaptureValue(Object object) {
        if (computeKey() > 0) {
            return ((ad$1) object).f$0;
        }
        return null;
    }

    /**
     * The third argument is the default returned by SharedPreferences when the key is absent.
     */
    public static String getString(Object object, Object object2, Object object3) {
        if (_u6e7u6e1u6e1u6e8.ۦۥۧۥ() > 0) {
            return ((SharedPreferences) object).getString((String) object2, (String) object3);
        }
        return null;
    }

    /**
     * Log.w returns the number of bytes written, and 0 here also signals a closed gate.
     */
    public static int logWarning(Object object, Object object2, Object object3) {
        if (_u6dfu6e2u6e2u6e4u6e2._ۧۥۧۨ() > 0) {
            return Log.w((String) object, (String) object2, (Throwable) object3);
        }
        return 0;
    }

    public static int logError(Object object, Object object2) {
        if (computeKey() >= 0) {
            return Log.e((String) object, (String) object2);
        }
        return 0;
    }

    /**
     * The only helper without a gate. A null argument throws NullPointerException.
     */
    public static int hashCodeOf(Object object) {
        return object.hashCode();
    }

    /**
     * Returns the static field itself, so every caller shares and can mutate the same map.
     */
    public static HashMap getStaticMap() {
        if (_u6dfu6e2u6e2u6e4u6e2._ۧۥۧۨ() > 0) {
            return m_2.n;
        }
        return null;
    }

    // Gate value checked by the wrappers above
    public static int computeKey() {
        // With the default key -0x317, stored as 0xFFFFFCE9, the XOR clears the high bits:
        // 0xFFFFFCE9 ^ 0xFFFFFC4B = 0xA2 = 162. That is positive, so both the >= 0 and > 0 gates
        // pass. A key giving 0 passes only the >= 0 gates, and one giving a negative value closes
        // them all.
        return 0xFFFFFC4B ^ key;
    }

    // Hex-decodes the input and XORs it with a randomly built key string
    public static String decodeText(String hexStr) {
        String string = "";
        String string2 = "";
        int i = 0;
        // Builds two strings in step. The first is a lower-case hex alphabet from
        // Integer.toHexString(i) for i = 0 to 14. The second is a key made of a random digit 0 to
        // 9 XORed with i, appended in decimal. Its length varies because a result such as 5 ^ 8 =
        // 13 adds two characters, and it changes on every call.
        while (i < 15) {
            string = String.valueOf(string) + Integer.toHexString(i);
            final double random = Math.random();
            string2 = String.valueOf(string2) + ((int) (random * 10.0) ^ i);
            i = (i + 1);
        }
        // Capacity is half the input length because two hex characters make one byte.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(hexStr.length() / 2);
        // The first character's index in the alphabet becomes the high nibble and the second's the
        // low nibble, so "3a" gives 3 << 4 | 10 = 0x3A. An odd-length input makes charAt(n + 1)
        // throw StringIndexOutOfBoundsException.
        for (int n = 0; n < hexStr.length(); n += 2) {
            byteArrayOutputStream.write(string.indexOf(hexStr.charAt(n)) << 4 | string.indexOf(hexStr.charAt(n + 1)));
        }
        final byte[] byteArray = byteArrayOutputStream.toByteArray();
        int n2 = 0;
        String string3 = "a";
        while (string3.length() > 0) {
            if ("".length() != 0) {
                string3 = "";
            }
            else {
                string3 = "a";
            }
        }
        int n3 = n2;
        int j;
        while (true) {
            j = n2;
            if (n3 >= string3.length()) {
                break;
            }
            final byte[] array = byteArray;
            final int n4 = n3;
            // XORs the byte at n3 with the key character at n3 modulo the key length, so the key
            // repeats cyclically across the data.
            array[n4] ^= string2.charAt(n3 % string2.length());
            ++n3;
        }
        while (j < byteArray.length) {
            j = ("".length() + 1);
        }
        // new String(byte[]) decodes with the platform default charset.
        return new String(byteArray);
    }

    // XORs a slice of the given shorts with the key and returns the characters as a string
    public static String decodeShorts(final short[] array, final int n, final int n2, final int n3) {
        // n is the start offset into array, n2 the number of characters and n3 the XOR key.
        // Elements array[n] through array[n + n2 - 1] are read, and ArrayIndexOutOfBoundsException
        // is thrown if that range runs past the end.
        final char[] array2 = new char[n2];
        for (int n4 = 0; n4 < n2; n4++) {
            // Each short is XORed with the key and narrowed to a 16-bit char, for example 0x43 ^
            // 0x02 = 0x41, the letter A. An n2 of 0 returns an empty string.
            array2[n4] = (char)(array[n + n4] ^ n3);
        }
        return new String(array2);
    }
}
