/*
 * Turns a Google Play services error code into either a dialog or a status-bar notification. The
 * dialog path wraps a prepared AlertDialog in a support dialog fragment when the activity is an
 * androidx.appcompat.app.j, and in a platform DialogHolder otherwise. showErrorNotification picks
 * title and body text by error code, builds the notification through NotificationBuilder, makes
 * sure its channel exists and posts it under one of two ids. Every literal string comes from a
 * slice of encodedTable, which a decode helper reads with an offset, a length and a key. Most
 * static helpers cast their Object arguments and delegate only when a gate-level check passes,
 * returning null, 0 or false otherwise.
 */
package app.services.error;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.fragment.app.a_2;
import androidx.fragment.app.r0_2;
import androidx.fragment.app.z_2;

import com.google.android.gms.common.api.GoogleApiActivity;
import com.oblavel.commons.billing.CompatHelper;
import com.oblavel.commons.billing.BillingUtils;

import e7.BaseComponent;
import f8.FeatureFlags;
import h1.NotificationAction;
import h1.NotificationBuilder;
import h1.TextStyle;
import u7.ResultHost;
import w7.ActionBinder;
import w7.PlayStrings;
import w7.ResolutionRequest;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.internal.cache._u6dfu6e2u6e1u6e1;

/*
 * Shows Google Play services errors as dialogs or as status bar notifications.
 */
public final class PlayErrorNotifier extends AnimationEndListener {

    /**
     * Callers read this table by offset and length, and the slices they use abut one another:
     * 0+26, 26+1, 27+29, 56+44 and so on up to 477+29=506. Editing an entry changes only its own
     * slice, but inserting or removing one shifts every later offset.
     */
    private static final short[] encodedTable = {3317, 3287, 3288, 3288, 3289, 3266, 3222, 3282, 3295, 3269, 3270, 3290, 3287, 3279, 3222, 3288, 3267, 3290, 3290, 3222, 3282, 3295, 3287, 3290, 3289, 3281, 2156, 1172, 1212, 1212, 1204, 1215, 1206, 1155, 1215, 1202, 1194, 1152, 1206, 1185, 1189, 1210, 1200, 1206, 1184, 1174, 1185, 1185, 1212, 1185, 1175, 1210, 1202, 1215, 1212, 1204, 1306, 1296, 1294, 1405, 1342, 1330, 1327, 1336, 1405, 1308, 1293, 1300, 1405, 1308, 1323, 1340, 1332, 1329, 1340, 1343, 1332, 1329, 1332, 1321, 1316, 1395, 1405, 1310, 1330, 1331, 1331, 1336, 1342, 1321, 1332, 1330, 1331, 1295, 1336, 1326, 1320, 1329, 1321, 1376, 961, 973, 921, 908, 906, 976, 899, 920, 897, 897, 1340, 1300, 1300, 1308, 1303, 1310, 1338, 1291, 1298, 1338, 1293, 1306, 1298, 1303, 1306, 1305, 1298, 1303, 1298, 1295, 1282, 1527, 1503, 1503, 1495, 1500, 1493, 1521, 1472, 1497, 1521, 1478, 1489, 1497, 1500, 1489, 1490, 1497, 1500, 1497, 1476, 1481, 1229, 1257, 1267, 1267, 1257, 1262, 1255, 1184, 1266, 1253, 1267, 1263, 1260, 1269, 1268, 1257, 1263, 1262, 1184, 1254, 1263, 1266, 1184, 1219, 1263, 1262, 1262, 1253, 1251, 1268, 1257, 1263, 1262, 1234, 1253, 1267, 1269, 1260, 1268, 1198, 1234, 1221, 1235, 1231, 1228, 1237, 1236, 1225, 1231, 1230, 1247, 1234, 1221, 1233, 1237, 1225, 1234, 1221, 1220, 1198, 1184, 1219, 1249, 1260, 1260, 1184, 1223, 1263, 1263, 1255, 1260, 1253, 1217, 1264, 1257, 1217, 1270, 1249, 1257, 1260, 1249, 1250, 1257, 1260, 1257, 1268, 1273, 1187, 1267, 1256, 1263, 1271, 1221, 1266, 1266, 1263, 1266, 1230, 1263, 1268, 1257, 1254, 1257, 1251, 1249, 1268, 1257, 1263, 1262, 1192, 1219, 1263, 1262, 1268, 1253, 1272, 1268, 1196, 1184, 1219, 1263, 1262, 1262, 1253, 1251, 1268, 1257, 1263, 1262, 1234, 1253, 1267, 1269, 1260, 1268, 1193, 1184, 1257, 1262, 1267, 1268, 1253, 1249, 1252, 1198, 2024, 2020, 2022, 2022, 2020, 2021, 2004, 2028, 2020, 2020, 2028, 2023, 2030, 2004, 2043, 2023, 2026, 2034, 2004, 2040, 2030, 2041, 2045, 2018, 2024, 2030, 2040, 2004, 2041, 2030, 2040, 2020, 2023, 2046, 2047, 2018, 2020, 2021, 2004, 2041, 2030, 2042, 2046, 2018, 2041, 2030, 2031, 2004, 2047, 2018, 2047, 2023, 2030, 1111, 1115, 1113, 1113, 1115, 1114, 1131, 1107, 1115, 1115, 1107, 1112, 1105, 1131, 1092, 1112, 1109, 1101, 1131, 1095, 1105, 1094, 1090, 1117, 1111, 1105, 1095, 1131, 1094, 1105, 1095, 1115, 1112, 1089, 1088, 1117, 1115, 1114, 1131, 1094, 1105, 1093, 1089, 1117, 1094, 1105, 1104, 1131, 1088, 1105, 1100, 1088, 707, 706, 729, 708, 715, 708, 718, 716, 729, 708, 706, 707, 1663, 1648, 1658, 1644, 1649, 1655, 1658, 1584, 1654, 1663, 1644, 1658, 1641, 1663, 1644, 1659, 1584, 1642, 1639, 1646, 1659, 1584, 1641, 1663, 1642, 1661, 1654, 1363, 1375, 1373, 1310, 1367, 1375, 1375, 1367, 1372, 1365, 1310, 1361, 1374, 1364, 1346, 1375, 1369, 1364, 1310, 1367, 1373, 1347, 1310, 1361, 1350, 1361, 1369, 1372, 1361, 1362, 1369, 1372, 1369, 1348, 1353, 1474, 1723, 1683, 1683, 1691, 1680, 1689, 1708, 1680, 1693, 1669, 1711, 1689, 1678, 1674, 1685, 1695, 1689, 1679, 1721, 1678, 1678, 1683, 1678, 1720, 1685, 1693, 1680, 1683, 1691};
    public static final Object lock = new Object();
    /**
     * Shared instance whose instance methods use the error intent inherited from the superclass.
     */
    public static final PlayErrorNotifier instance = new PlayErrorNotifier();

    public static AlertDialog createErrorDialog(Activity activity, int i, ResolutionRequest request, DialogInterface.OnCancelListener listener) {
        return null;
    }

    /**
     * The tag decoded from slice 0..26 is bound to the dialog before it is hosted. Both branches
     * detach the dialog from any listener and owner in the same order, then hand it to a host. The
     * host keeps its own default cancel listener when none is passed.
     */
    public static void showErrorDialog(Activity activity, AlertDialog dialog, String tag, DialogInterface.OnCancelListener listener) {
        String s = BillingUtils.decodeChars(tableOrNull(), 0, 26, 3254);
        boolean supportActivity;
        // The support activity class may be missing at runtime
        try {
            supportActivity = activity instanceof androidx.appcompat.app.j;
        } catch (NoClassDefFoundError e) {
            supportActivity = false;
        }
        // When the check above fails or throws, control falls through to the platform
        // FragmentManager branch below.
        if (supportActivity) {
            r0_2 fragmentManager = supportFragmentManagerOf((androidx.appcompat.app.j) activity);
            SupportErrorDialogFragment fragment = new SupportErrorDialogFragment();
            setDialogTag(s, dialog);
            CompatHelper.attachDialog(dialog, null);
            StateProvider.setOwner(dialog, null);
            fragment.dialog = dialog;
            if (listener != null) {
                fragment.cancelListener = listener;
            }
            // Sets the flag on the fragment itself, so the hosting fragment, not the dialog,
            // decides whether back or an outside touch cancels it.
            fragment.cancelable = false;
            fragment.showsDialog = true;
            StateProvider.refresh(fragmentManager);
            a_2 transaction = new a_2(fragmentManager);
            transaction.p = true;
            // Container id 0 together with the caller's tag adds the fragment without placing it
            // in a view container.
            addFragment(transaction, 0, fragment, tag, 1);
            // Commits with allowStateLoss false; commitTransaction commits nothing and returns 0
            // when its gate check fails.
            commitTransaction(transaction, false);
            return;
        }
        // The platform path repeats the same tag, attach and owner steps on a DialogHolder, then
        // shows it under the caller's tag.
        FragmentManager fm = CompatHelper.fragmentManagerOf(activity);
        DialogHolder holder = new DialogHolder(0);
        PlayErrorNotifier.setDialogTag(s, dialog);
        CompatHelper.attachDialog(dialog, null);
        StateProvider.setOwner(dialog, null);
        holder.dialog = dialog;
        if (listener != null) {
            holder.cancelListener = listener;
        }
        SafeCasts.showHolder(holder, fm, tag);
    }

    public static Notification notificationOf(Object obj) {
        // Returns the notification object held by the builder, so the icon, when and ticker writes
        // in showErrorNotification land on the notification that build() later produces. When the
        // gate check fails it returns null, and those callers use the result without a null check.
        return _u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0 ? ((NotificationBuilder) obj).notification : null;
    }

    /**
     * The fourth argument is cast to OnCancelListener, whatever its parameter name. With
     * gateLevel() at 0 or below, no dialog is created and null is returned.
     */
    public static AlertDialog createErrorDialogChecked(Object dialogInterface, int i, Object resolutionRequest, Object context) {
        return SafeCasts.gateLevel() > 0 ? createErrorDialog((Activity) dialogInterface, i, (ResolutionRequest) resolutionRequest, (DialogInterface.OnCancelListener) context) : null;
    }

    /**
     * A null result means either that the flag has not been computed yet or that the gate check
     * failed. showErrorNotification treats both cases as a request to compute the flag.
     */
    public static Boolean cachedFlag() {
        return CompatHelper.gateLevel() >= 0 ? FeatureFlags.cached : null;
    }

    public static boolean isFlagEnabled(Object context) {
        return _u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0 ? FeatureFlags.isEnabled((Context) context) : false;
    }

    public static String packageNameOf(Object context) {
        return SafeCasts.gateLevel() > 0 ? PlayStrings.packageName((Context) context) : null;
    }

    public static r0_2 supportFragmentManagerOf(Object activity) {
        return _u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0 ? ((androidx.appcompat.app.j) activity).u() : null;
    }

    /**
     * Every decode call passes this result, so all decoded strings depend on stateLevel() being 0
     * or more.
     */
    public static short[] tableOrNull() {
        return StateProvider.stateLevel() >= 0 ? encodedTable : null;
    }

    public static String lookupString(Object obj, Object obj2) {
        return CompatHelper.gateLevel() > 0 ? PlayStrings.lookup((Context) obj, (String) obj2) : null;
    }

    public static int commitTransaction(Object transaction, boolean allowStateLoss) {
        return SafeCasts.gateLevel() >= 0 ? ((a_2) transaction).d(allowStateLoss) : 0;
    }

    public static void setDialogTag(Object obj, Object obj2) {
        if (SafeCasts.gateLevel() >= 0) {
            ActionBinder.bindTag((String) obj, obj2);
        }
    }

    public static void applyStyle(Object obj, Object obj2) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0) {
            ((NotificationBuilder) obj).setStyle((BaseComponent) obj2);
        }
    }

    public static ArrayList actionsOf(Object obj) {
        return _u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0 ? ((NotificationBuilder) obj).actions : null;
    }

    public static void checkService(Object obj) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            ActionBinder.verify(obj);
        }
    }

    public static String formatWithPackage(Object context, Object text, Object packageName) {
        return CompatHelper.gateLevel() > 0 ? PlayStrings.formatText((Context) context, (String) text, (String) packageName) : null;
    }

    public static CharSequence toCharSequence(Object obj) {
        return _u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0 ? NotificationBuilder.asCharSequence((String) obj) : null;
    }

    public static String resolveTitle(int i, Object obj, Object obj2) {
        return SafeCasts.gateLevel() >= 0
                ? androidx.privacysandbox.ads.adservices.java.internal.a_2.j(i, (String) obj, (String) obj2) : null;
    }

    public static void addFragment(Object transaction, int containerId, Object fragment, Object tag, int command) {
        if (CompatHelper.gateLevel() >= 0) {
            ((a_2) transaction).f(containerId, (z_2) fragment, (String) tag, command);
        }
    }

    public static Notification buildNotification(Object builder) {
        return CompatHelper.gateLevel() > 0 ? ((NotificationBuilder) builder).build() : null;
    }

    public static AtomicBoolean checkingFlag() {
        return _u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0 ? PlayServicesChecker.checking : null;
    }

    public static String messageFor(Object context, int i) {
        return SafeCasts.gateLevel() > 0 ? PlayStrings.errorTitle((Context) context, i) : null;
    }

    public static String titleFor(Object context, int i) {
        return SafeCasts.gateLevel() >= 0 ? PlayStrings.errorText((Context) context, i) : null;
    }

    /**
     * Returns 0 when the gate check fails. Because 0 is the identity for XOR, the resource ids
     * derived from it in showErrorNotification then reduce to their constant parts.
     */
    public static int resourceIdOf(Object obj) {
        return StateProvider.stateLevel() >= 0 ? CompatHelper.resIdOf(obj) : 0;
    }

    /**
     * Builds the error intent from a one-entry slice at offset 26 and wraps it in a
     * ResolutionRequest of mode 0 with the activity as its host. When no dialog is created,
     * nothing is shown. Otherwise the dialog is shown under the tag taken from slice 27..56.
     */
    public final void handleResolution(GoogleApiActivity activity, int i, GoogleApiActivity listener) {
        Intent intent = super.getErrorIntent(i, activity, SafeCasts.decodeShorts(tableOrNull(), 26, 1, 2056));
        AlertDialog dialog = createErrorDialogChecked(activity, i, new ResolutionRequest(intent, activity, 0), listener);
        if (dialog == null) {
            return;
        }
        CompatHelper.showDialogCompat((Activity)activity, dialog, BillingUtils.decodeChars(tableOrNull(), 27, 29, 1235), listener);
    }

    /**
     * The steps run in this order: log, return early for the deferred or intent-less cases, choose
     * the texts, fill the builder, ensure the channel, then post.
     */
    public final void showErrorNotification(Context context, int i, PendingIntent pendingIntent) {
        String title = PlayErrorNotifier.resolveTitle(i, StateProvider.decodeText(tableOrNull(), 56, 44, 1373), SafeCasts.decodeShorts(tableOrNull(), 100, 10, 1005));
        // The exception is never thrown. Passing it to the logger adds a stack trace to the logged
        // title.
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException();
        CompatHelper.logError(CompatHelper.lookupEncoded(tableOrNull(), 110, 21, 1403), title, (Throwable) illegalArgumentException);
        // Code 18 posts nothing now. Instead it schedules a CallbackTask for this instance and
        // context after 120000 ms, that is two minutes.
        if (i == 18) {
            CompatHelper.postDelayed(new CallbackTask(this, context), 1, 120000L);
            return;
        }
        // Without a pending intent nothing is posted. Only code 6 also logs a warning.
        if (pendingIntent == null) {
            if (i == 6) {
                SafeCasts.logWarn(StateProvider.decodeText(tableOrNull(), 131, 21, 1456), BillingUtils.decodeChars(tableOrNull(), 152, 145, 1152));
            }
            return;
        }
        // Code 6 takes its title from a lookup keyed by decoded text, and every other code uses
        // messageFor. When either returns null, the fixed string resource on the next line is used
        // instead.
        String title2 = i == 6 ? PlayErrorNotifier.lookupString(context, BillingUtils.decodeChars(tableOrNull(), 297, 53, 1931)) : PlayErrorNotifier.messageFor(context, i);
        if (title2 == null) {
            title2 = SafeCasts.getString(StateProvider.resourcesOf(context), 2131951711);
        }
        // Codes 6 and 19 format decoded text with the app's package name, and every other code
        // uses titleFor. For example, i=19 takes the formatWithPackage path, while i=7 calls
        // titleFor(context, 7).
        String packageName = (i == 6 || i == 19) ? PlayErrorNotifier.formatWithPackage(context, BillingUtils.decodeChars(tableOrNull(), 350, 52, 1076), PlayErrorNotifier.packageNameOf(context)) : PlayErrorNotifier.titleFor(context, i);
        Resources resources = StateProvider.resourcesOf(context);
        // The system-service name is decoded from slice 402..414. checkService then verifies the
        // result only when its own gate check passes.
        NotificationManager notificationManager = (NotificationManager) SafeCasts.getSystemServiceOf(context, BillingUtils.decodeChars(tableOrNull(), 402, 12, 685));
        PlayErrorNotifier.checkService((Object) notificationManager);
        NotificationBuilder builder = new NotificationBuilder(context, null);
        builder.localOnly = true;
        Notification notification = PlayErrorNotifier.notificationOf((Object) builder);
        // 0x10 is Notification.FLAG_AUTO_CANCEL. ORing it with the existing flags makes a tap
        // dismiss the notification while keeping any flags already set.
        notification.flags = BillingUtils.flagsOf((Object) notification) | 0x10;
        builder.contentTitle = PlayErrorNotifier.toCharSequence((Object) title2);
        TextStyle textStyle = new TextStyle(1);
        textStyle.text = PlayErrorNotifier.toCharSequence((Object) packageName);
        PlayErrorNotifier.applyStyle((Object) builder, (Object) textStyle);
        PackageManager packageManager = CompatHelper.packageManagerOf(context);
        // The package query runs only while the cached value is null, and its result is stored in
        // FeatureFlags.cached for every later call.
        if (PlayErrorNotifier.cachedFlag() == null) {
            FeatureFlags.cached = CompatHelper.toBoolean(StateProvider.queryPackage(packageManager, StateProvider.decodeText(tableOrNull(), 414, 27, 1566)));
        }
        // When the flag is set, the notification gets the app's small icon and priority 2,
        // PRIORITY_MAX. The pending intent is then attached either as a labelled action or as the
        // content intent.
        if (BillingUtils.isTrue(PlayErrorNotifier.cachedFlag())) {
            int smallIcon = BillingUtils.toIconRes(BillingUtils.smallIconOf(context));
            PlayErrorNotifier.notificationOf((Object) builder).icon = smallIcon;
            builder.priority = 2;
            // The action label's resource id is formed by XORing fixed constants with
            // resourceIdOf(...). When isFlagEnabled is false, tapping the notification body fires
            // the intent instead.
            if (isFlagEnabled(context)) {
                String name = SafeCasts.getString(resources, 0x7f09be11 ^ 0x1247 ^ 0xe7b ^ 0x574 ^ PlayErrorNotifier.resourceIdOf(CompatHelper.appNameRes()));
                BillingUtils.addAction(PlayErrorNotifier.actionsOf((Object) builder), new NotificationAction(name, pendingIntent));
            } else {
                builder.contentIntent = pendingIntent;
            }
        } else {
            // The fallback branch uses the platform warning icon, a ticker taken from the fallback
            // string, the current time as the timestamp, and the body text as content text.
            PlayErrorNotifier.notificationOf((Object) builder).icon = android.R.drawable.stat_sys_warning;
            String name = SafeCasts.getString(resources, 2131951711);
            PlayErrorNotifier.notificationOf((Object) builder).tickerText = PlayErrorNotifier.toCharSequence((Object) name);
            long when = BillingUtils.currentTime();
            PlayErrorNotifier.notificationOf((Object) builder).when = when;
            builder.contentIntent = pendingIntent;
            builder.contentText = PlayErrorNotifier.toCharSequence((Object) packageName);
        }
        synchronized (BillingUtils.monitor()) {}
        // A channel id must be set on the builder before build(), so the channel is resolved and
        // registered first.
        String channelId = StateProvider.decodeText(tableOrNull(), 441, 35, 1328);
        NotificationChannel channel = BillingUtils.findChannel(notificationManager, channelId);
        String channelName = SafeCasts.getString(StateProvider.resourcesOf(context), 0x7f130917 ^ 0x1752 ^ 0x90a ^ 0x11f1 ^ PlayErrorNotifier.resourceIdOf(StateProvider.appNameSource()));
        // A missing channel is created with importance 4, IMPORTANCE_HIGH. An existing channel
        // whose label differs from the current string is renamed and passed to createChannel
        // again, so the displayed name follows the current resources.
        if (channel == null) {
            NotificationChannel newChannel = new NotificationChannel(channelId, channelName, 4);
            CompatHelper.createChannel(notificationManager, newChannel);
        } else if (!SafeCasts.equalsSafe(channelName, SafeCasts.getChannelName(channel))) {
            BillingUtils.setChannelName(channel, channelName);
            CompatHelper.createChannel(notificationManager, channel);
        }
        builder.channelId = channelId;
        Notification finalNotification = PlayErrorNotifier.buildNotification((Object)builder);
        int i2;
        // Codes 1, 2 and 3 clear the checking flag and share one notification id, and all other
        // codes share the other id. Posting under an id that is already shown replaces the earlier
        // notification.
        if (i == 1 || i == 2 || i == 3) {
            BillingUtils.updateFlag(PlayErrorNotifier.checkingFlag(), false);
            i2 = 10436;
        } else {
            i2 = 39789;
        }
        CompatHelper.postNotification(notificationManager, i2, finalNotification);
    }

    /**
     * Builds the error intent from a one-entry slice at offset 476 and wraps it in a
     * ResolutionRequest of mode 1 with the ResultHost. When no dialog is created, nothing is
     * shown. Otherwise the dialog is shown under the tag taken from slice 477..506.
     */
    public final void showErrorDialogWithFallback(Activity activity, ResultHost dialog, int i, DialogInterface.OnCancelListener onCancelListener) {
        Intent errorIntent = super.getErrorIntent(i, (Context) activity, SafeCasts.decodeShorts(tableOrNull(), 476, 1, 1446));
        AlertDialog dialog2 = createErrorDialogChecked(activity, i, new ResolutionRequest(errorIntent, dialog, 1), onCancelListener);
        if (dialog2 == null) {
            return;
        }
        CompatHelper.showDialogCompat(activity, dialog2, SafeCasts.decodeShorts(tableOrNull(), 477, 29, 1788), onCancelListener);
    }
}
