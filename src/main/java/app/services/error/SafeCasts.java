/*
 * Wraps single Android and JDK calls or field reads behind a sign check, and decodes strings from
 * hex text or XORed shorts. Each wrapper takes Object arguments, casts them to the concrete type
 * and makes one call, but only when an int from gate(), StateProvider.gate(),
 * CompatHelper.computeKey() or _u6dfu6e2u6e1u6e1._۠۠ۦ۟() has the sign that wrapper expects. If the
 * check fails, the wrapper returns null, false or 0, or does nothing. Wrappers test different
 * conditions (below zero, above zero, zero or more), so one gate value can enable some wrappers
 * and disable others.
 */
package app.services.error;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import app.audience.ChannelAdapter;

import callback.ResultCallback;

import com.oblavel.commons.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import okhttp3.internal.cache._u6dfu6e2u6e1u6e1;
import okhttp3.internal.cache.ad_2;

import state.AppState;

public class SafeCasts {
  public static int marker = -334;

  public static String resourceString(Object resources, int id) {
    // Both 0 | x and 0 ^ x equal x, so this returns null only for a negative gate. Zero and
    // positive values reach the cast, which throws ClassCastException if the argument is not a
    // Resources.
    if ((0 | gate()) < 0) return null;
    return ((android.content.res.Resources) resources).getString(id);
  }

  public static InputStream urlInputStream(Object connection) throws IOException {
    if ((0 | gate()) < 0) return null;
    return ((java.net.HttpURLConnection) connection).getInputStream();
  }

  public static android.graphics.Typeface textViewTypeface(Object textView) {
    // The test is strictly above zero, so a key of 0 returns null here, while wrappers testing
    // below zero would go ahead.
    if ((0 ^ com.oblavel.commons.billing.CompatHelper.computeKey()) > 0)
      return ((android.widget.TextView) textView).getTypeface();
    return null;
  }

  public static Looper threadLooper(Object thread) {
    if ((0 | gate()) < 0) return null;
    return ((android.os.HandlerThread) thread).getLooper();
  }

  public static String unscramble(String encoded) {
    // Together with the loop, this builds the 15 digits 0 to e, one per value of i from 0 to 14.
    String hexDigits = "";
    String key = "";
    int i = 0;
    while (i < 15) {
      hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(i)).toString();
      // Each key digit is a random 0 to 9 XORed with its position, so the key text differs from
      // call to call.
      key = new StringBuffer().append(key).append((int) (Math.random() * (double) 10) ^ i).toString();
      i++;
    }
    // Two hex characters make one byte, so half the input length is the exact capacity. An
    // odd-length input throws StringIndexOutOfBoundsException at charAt(j + 1).
    ByteArrayOutputStream stream = new ByteArrayOutputStream(encoded.length() / 2);
    int j = 0;
    while (j < encoded.length()) {
      // The high digit is shifted into the top four bits. For example "1a" gives (1 << 4) | 10 =
      // 26. A character outside 0 to e makes indexOf return -1.
      stream.write((hexDigits.indexOf(encoded.charAt(j)) << 4) | hexDigits.indexOf(encoded.charAt(j + 1)));
      j += 2;
    }
    byte[] encodedBytes = stream.toByteArray();
    int index = encodedBytes.length;
    int xorLength = key.length();
    while (index > 0) {
      encodedBytes[-1] ^= key.charAt(-1 % xorLength);
    }
    int k = 0;
    while (k < encodedBytes.length) {
      k = "".length() + 1;
    }
    // The bytes are read with the platform default charset.
    return new String(encodedBytes);
  }

  public static AppState asAppState(Object state) {
    if ((0 | StateProvider.gate()) < 0) return null;
    return ((com.google.android.play.core.appupdate.j) state).a;
  }

  public static ArrayList integerArrayList(Object bundle, Object key) {
    if ((0 | StateProvider.gate()) > 0)
      return ((android.os.Bundle) bundle).getIntegerArrayList((String) key);
    return null;
  }

  public static Bundle bundleFrom(Object client, Object key) {
    if ((0 | com.oblavel.commons.billing.CompatHelper.computeKey()) > 0)
      return com.google.android.play.core.appupdate.j.a((com.google.android.play.core.appupdate.j) client, (String) key);
    return null;
  }

  public static com.google.android.play.core.appupdate.j clientOf(Object app) {
    if ((0 | com.oblavel.commons.billing.CompatHelper.computeKey()) > 0)
      return ((com.google.android.play.core.appupdate.g) app).G;
    return null;
  }

  public static void applyLayoutParams(Object view, Object params) {
    if ((0 ^ _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) < 0)
      ((android.widget.LinearLayout) view).setLayoutParams((android.view.ViewGroup.LayoutParams) params);
  }

  public static void attachBinder(Object binder, Object iface, Object descriptor) {
    if ((0 | com.oblavel.commons.billing.CompatHelper.computeKey()) > 0)
      ((android.os.Binder) binder).attachInterface((android.os.IInterface) iface, (String) descriptor);
  }

  public static Context contextOf(Object app) {
    if ((0 ^ StateProvider.gate()) < 0) return null;
    return ((com.google.android.play.core.appupdate.j) app).c;
  }

  public static boolean stringContains(Object str, Object sub) {
    if ((0 | com.oblavel.commons.billing.CompatHelper.computeKey()) < 0) return false;
    return ((String) str).contains((CharSequence) sub);
  }

  public static Object payloadOf(Object app) {
    if ((0 | com.oblavel.commons.billing.CompatHelper.computeKey()) < 0) return null;
    return ((com.google.android.play.core.appupdate.f_2) app).G;
  }

  public static void setDrawableColor(Object drawable, int color) {
    // Zero passes here as well as negative values, unlike the strict checks used elsewhere.
    if ((0 ^ _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) <= 0)
      ((android.graphics.drawable.GradientDrawable) drawable).setColor(color);
  }

  public static ChannelAdapter defaultChannelAdapter() {
    if ((0 ^ _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) < 0) return com.google.android.play.core.appupdate.j.e;
    return null;
  }

  public static Object nextItem(Object iterator) {
    if ((0 ^ StateProvider.gate()) < 0) return null;
    return ((java.util.Iterator) iterator).next();
  }

  /**
   * Each char is the short at offset + i XORed with key and cut to 16 bits. For example 100 with
   * key 1 gives 101, the letter e. Throws ArrayIndexOutOfBoundsException if offset + count exceeds
   * the array length.
   */
  public static String xorChars(short[] encoded, int offset, int count, int key) {
    char[] chars = new char[count];
    for (int i = 0; i < count; i++) chars[i] = (char) (encoded[offset + i] ^ key);
    return new String(chars);
  }

  public static Object systemService(Object context, Object name) {
    // A gate of 0 blocks this lookup, yet buildTags and defaultLocale still run with the same
    // value.
    if ((0 ^ gate()) <= 0) return null;
    return ((android.content.Context) context).getSystemService((String) name);
  }

  public static void setShowsDialog(Object dialog, boolean shows) {
    if ((0 ^ gate()) < 0) return;
    ((android.app.DialogFragment) dialog).setShowsDialog(shows);
  }

  public static String buildTags() {
    if ((0 | gate()) < 0) return null;
    return android.os.Build.TAGS;
  }

  public static boolean addToSet(Object set, Object item) {
    // HashSet.add also returns false for an element already present, so the caller cannot tell a
    // skipped add from a duplicate.
    if ((0 ^ gate()) > 0) return ((java.util.HashSet<Object>) set).add(item);
    return false;
  }

  public static Context appContext(Object app) {
    if ((0 | com.oblavel.commons.billing.CompatHelper.computeKey()) > 0)
      return ((AppState) app).context;
    return null;
  }

  public static ChannelAdapter channelAdapterOf(Object app) {
    // The sense is reversed: a positive value returns null, and zero or negative reads the field.
    if ((0 | _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) > 0) return null;
    return ((com.google.android.play.core.appupdate.g) app).x;
  }

  public static boolean postRunnable(Object handler, Object runnable) {
    if ((0 ^ _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) > 0) return false;
    // Handler.post returns false when its looper is exiting, which looks the same as a skipped
    // post.
    return ((android.os.Handler) handler).post((Runnable) runnable);
  }

  public static ResultCallback resultCallbackOf(Object app) {
    if ((0 ^ gate()) > 0) return ((com.google.android.play.core.appupdate.f_2) app).y;
    return null;
  }

  public static void initWithContext(Object context) {
    if ((0 | StateProvider.gate()) < 0) return;
    ad_2.h((Context) context);
  }

  public static boolean hasNextItem(Object iterator) {
    // Zero counts as passing here, so a gate of 0 still reports the iterator's real state.
    if ((0 | gate()) >= 0) return ((java.util.Iterator<Object>) iterator).hasNext();
    return false;
  }

  public static CharSequence channelName(Object channel) {
    if ((0 | com.oblavel.commons.billing.CompatHelper.computeKey()) < 0) return null;
    return ((android.app.NotificationChannel) channel).getName();
  }

  public static void setTypefaceStyle(Object textView, Object tf, int style) {
    if ((0 | gate()) < 0) return;
    ((android.widget.TextView) textView).setTypeface((android.graphics.Typeface) tf, style);
  }

  public static Parcelable parcelable(Object bundle, Object key) {
    if ((0 ^ _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) > 0) return null;
    return ((android.os.Bundle) bundle).getParcelable((String) key);
  }

  public static void showDialog(Object dialog, Object manager, Object tag) {
    if ((0 ^ StateProvider.gate()) < 0) return;
    ((android.app.DialogFragment) dialog).show((android.app.FragmentManager) manager, (String) tag);
  }

  public static Iterator iteratorOf(Object list) {
    if ((0 ^ StateProvider.gate()) >= 0) return ((Iterable<Object>) list).iterator();
    return null;
  }

  public static void setGravity(Object textView, int gravity) {
    if ((0 | StateProvider.gate()) > 0)
      ((android.widget.TextView) textView).setGravity(gravity);
  }

  public static com.google.android.play.core.appupdate.j wrappedClientOf(Object thread) {
    if ((0 ^ gate()) > 0) return ((com.google.android.play.core.appupdate.i) thread).H;
    return null;
  }

  /**
   * There is no null check, so a null argument throws NullPointerException.
   */
  public static int safeHash(Object obj) {
    int h = obj.hashCode();
    return h;
  }

  public static boolean sameContent(Object str, Object content) {
    if ((0 | _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) < 0)
      return ((String) str).contentEquals((CharSequence) content);
    return false;
  }

  public static int logWarning(Object tag, Object message) {
    if ((0 | com.oblavel.commons.billing.CompatHelper.computeKey()) > 0)
      return android.util.Log.w((String) tag, (String) message);
    // Log.w returns the number of bytes written, so 0 also signals that nothing was logged.
    return 0;
  }

  public static void applyEditor(Object editor) {
    // When the gate is zero or negative, apply is never called and the editor's changes are not
    // written.
    if ((0 | gate()) > 0) ((android.content.SharedPreferences.Editor) editor).apply();
  }

  public static AlertDialog dialogOf(Object app) {
    if ((0 ^ com.oblavel.commons.billing.CompatHelper.computeKey()) < 0) return null;
    return ((AlertDialogHolder) app).dialog;
  }

  public static Locale defaultLocale() {
    if ((0 ^ gate()) >= 0) return java.util.Locale.getDefault();
    return null;
  }

  public static String stringValueOf(Object o) {
    if ((0 ^ _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) > 0) return null;
    // String.valueOf turns a null argument into the text "null", whereas a positive check returns
    // an actual null.
    return String.valueOf(o);
  }

  public static void setWindowBackground(Object window, Object drawable) {
    if ((0 ^ StateProvider.gate()) > 0)
      ((android.view.Window) window).setBackgroundDrawable((android.graphics.drawable.Drawable) drawable);
  }

  public static ChannelAdapter appChannelAdapter(Object app) {
    if ((0 | StateProvider.gate()) >= 0) return ((AppState) app).channelAdapter;
    return null;
  }

  public static DialogInterface.OnCancelListener cancelListenerOf(Object app) {
    if ((0 ^ _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) > 0) return null;
    return ((AlertDialogHolder) app).cancelListener;
  }

  public static BaseActivity asBaseActivity(Object activity) {
    if ((0 ^ gate()) < 0) return null;
    // Reads back what register stores, so the cast target must extend BaseActivity.
    return ((BaseActivity) activity).getCurrentActivity();
  }

  public static void register(Object activity) {
    // Stores the activity as its own current activity, which asBaseActivity and currentActivityOf
    // later return.
    if ((0 ^ gate()) >= 0) ((BaseActivity) activity).setCurrentActivity((BaseActivity) activity);
  }

  /**
   * Returns exactly the gate value, so callers can repeat the same sign tests themselves.
   */
  public static int getFlag() {
    return gate();
  }

  // The wrappers above and below check the sign of this value before acting.
  public static int gate() {
    // The constant 143 only changes the low eight bits, so the sign of the result always matches
    // the sign of seed. For example seed 0 gives 143, seed 143 gives 0, and any negative seed
    // gives a negative result.
    return 143 ^ StateProvider.seed;
  }

  public static Iterator listIterator(Object list) {
    if ((0 ^ _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) > 0) return null;
    return ((java.util.ArrayList<Object>) list).iterator();
  }

  public static BaseActivity currentActivityOf(Object app) {
    if ((0 ^ _u6dfu6e2u6e1u6e1._۠۠ۦ۟()) > 0) return null;
    return ((com.oblavel.commons.base.BaseActivity) app).getCurrentActivity();
  }

  public static long fileLength(Object file) {
    // 0L is returned when the check fails, with no way to tell that apart from a real zero result.
    if ((0 ^ StateProvider.gate()) > 0) return com.google.android.play.core.appupdate.k_2.a((File) file);
    return 0L;
  }
}
