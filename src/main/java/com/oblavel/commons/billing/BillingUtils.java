/*
 * Wraps single Android, JDK and app calls behind Object-typed static methods. Most methods cast
 * their arguments, then make the call or read the field only when a gate check passes:
 * BillingGate, StatusGate, ModeGate or _u6dfu6e2u6e1u6e1._۠۠ۦ۟(), compared with >0, >=0, <0 or
 * <=0. When the check fails, the method returns null, 0 or false, or does nothing. A wrong
 * argument type throws ClassCastException. buildCharsFromShorts, decodeString, getMaskedConstant
 * and hashCodeOf run with no gate.
 */
package com.oblavel.commons.billing;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.play.core.appupdate.j;
import com.google.android.play.core.appupdate.k_2;

import com.oblavel.commons.base.BaseActivity;

import instagram.garneno.base.MyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.internal.cache._u6dfu6e2u6e1u6e1;
import okhttp3.internal.cache.ad$1;

import support.LockHolder;
import support.ModeGate;
import support.StatusGate;

import service.AppState;
import service.BinderHolder;

public class BillingUtils {
    public static int seed = -841;

    /**
     * The gate uses >=0, so a gate value of zero still reads the app; only a negative value yields
     * null.
     */
    public static MyApplication getAppFrom(Object obj) {
        MyApplication app = null;
        if (BillingGate.value() >= 0) {
             app =  ((PurchaseStore)obj).getApp();
        }
        return app;
    }

    /**
     * Runs only when StatusGate is strictly positive; at zero the launch is skipped and the caller
     * gets no signal of it.
     */
    public static void startActivityFrom(Object context, Object intent) {
        if (StatusGate.value() > 0) {
            ((Context) context).startActivity((Intent) intent);
        }
    }

    public static void setDialogContent(Object purchaseDialog, Object layout){
        if (BillingGate.value() > 0) {
            ((Dialog) purchaseDialog).setContentView((View)layout);
        }
    }

    /**
     * Calls onCancel directly and synchronously on the calling thread, not through the dialog's
     * own cancel path.
     */
    public static void invokeCancel(Object listener, Object dialog) {
        if (StatusGate.value() >= 0) {
            ((DialogInterface.OnCancelListener)listener).onCancel((DialogInterface)dialog);
        }
    }

    /**
     * Returns the value before the increment: a counter at 4 returns 4 and is left at 5. With the
     * gate closed it returns 0 and the counter is untouched, so 0 alone does not show which case
     * happened.
     */
    public static int getAndIncrementAtomic(Object counter) {
        int result = 0;
        if (ModeGate.value() > 0) {
            AtomicInteger  atomicInteger = (AtomicInteger)counter;
            result = atomicInteger.getAndIncrement();
        }
        return result;
    }

    /**
     * Null comes back for a missing key, for a key mapped to null, and for a closed gate alike.
     */
    public static Object getFromMap(Object hashMap, Object key) {
        Object result = null;
        if (ModeGate.value() > 0) {
          HashMap  map = (HashMap)hashMap;
          result = map.get(key);
        }
        return result;
    }

    /**
     * The negated test means this runs when the gate value is zero or negative. A null argument
     * throws NullPointerException on unboxing.
     */
    public static int intValueOrZero(Object number) {
        int result = 0;

        if (!(_u6dfu6e2u6e1u6e1._۠۠ۦ۟() > 0)) {
            result = ((Integer)number).intValue();
        }
        return result;
    }

    public static String getStringFromUpdateInfo(Object info) {
        String result = null;
        if (ModeGate.value() > 0) {
            j updateInfo = (j)info;
            result = updateInfo.b ;
        }
        return result;
    }

    /**
     * Same lookup as getFromMap, but it accepts any Map and is gated by StatusGate instead of
     * ModeGate.
     */
    public static Object getFromGenericMap(Object mapObj, Object key) {
        Object result = null;
        if (StatusGate.value() > 0){
            Map map = (Map)mapObj;
            result = map.get(key);
        }
        return result;
    }

    public static Context getContextFromAd(Object callback) {
         Context context = null;
         if (StatusGate.value() >= 0) {
            ad$1 callbackInstance = (ad$1)callback;
            context = callbackInstance.f$1;
         }
        return context;
    }

    public static String getStringFromAppState(Object state) {
        String str = null;
        if (BillingGate.value() > 0) {
            AppState items = (AppState)state;
            str = items.name ;
        }
        return str;
    }

    public static k_2 getInfoFromUpdateInfo(Object info) {
        k_2 result = null;
        if (ModeGate.value() > 0) {
            j result1 = (j)info;
            result = result1.d;
        }
        return result;
    }

    /**
     * Closes only when the gate value is strictly negative; at zero the reader stays open.
     * IOException from close propagates to the caller.
     */
    public static void closeReader(Object reader) throws IOException{
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            BufferedReader bufferedReader = (BufferedReader)reader;
            bufferedReader.close();
        }
    }

    public static void clearList(Object items) {
        if (!(_u6dfu6e2u6e1u6e1._۠۠ۦ۟() > 0)) {
            ArrayList list =  (ArrayList)items;
            list.clear();
        }
    }

    /**
     * Returns the icon resource id; 0 also means the app has no icon.
     */
    public static int getAppIcon(Object info) {
         int icon = 0;
        if (BillingGate.value() > 0) {
             ApplicationInfo applicationInfo = (ApplicationInfo)info;
             icon = applicationInfo.icon;
        }
        return icon;
    }

    public static void showDialog(Object progressDialog) {
        if (StatusGate.value() > 0) {
            Dialog dialog = (Dialog)progressDialog;
            dialog.show();
        }
    }

    /**
     * With the gate closed this returns 0, not defaultValue. For a missing key and defaultValue 7,
     * an open gate gives 7 and a closed gate gives 0.
     */
    public static int getIntFromBundle(Object bundleObj, Object keyObj, int defaultValue) {
        int result = 0;
        if (BillingGate.value() > 0) {
          BaseBundle bundle = (BaseBundle)bundleObj;
            String key = (String)keyObj;
          result = bundle.getInt(key, defaultValue);
        }
        return result;
    }

    /**
     * A null value throws NullPointerException when unboxed.
     */
    public static boolean unboxBoolean(Object value) {
         boolean bool = false;
         if (BillingGate.value() >= 0) {
           bool = ((Boolean)value).booleanValue();
         }
        return bool;
    }

    /**
     * XORs each short with key and keeps the low 16 bits as a char, e.g. 0x0046 ^ 0x0007 = 0x0041
     * ('A'). offset + length must not exceed data.length, and a negative length throws
     * NegativeArraySizeException.
     */
    public static String buildCharsFromShorts(short[] data, int offset, int length, int key) {
        char[] array = new char[length];
        for (int index = 0; index < length; index++) {
            array[index] = (char) (data[offset + index] ^ key);
        }
        return new String(array);
    }

    public static void setButtonTextColor(Object button, int color) {
        // Runs at a gate value of zero, unlike setButtonTextSize, which needs a strictly negative
        // value.
        if (!(_u6dfu6e2u6e1u6e1._۠۠ۦ۟() > 0)) {
                Button button1 = (Button)button;
                button1.setTextColor(color);
        }
    }

    public static Handler getHandler(Object state) {
        Handler  handler = null;
        if (BillingGate.value() > 0) {
            AppState  appState = (AppState)state;
            handler = appState.getHandler();
        }
      return handler;
    }

    /**
     * File.length() also returns 0 for a file that does not exist, so 0 is ambiguous here.
     */
    public static long fileLength(Object fileObj) {
        long length = 0;
        if (!(_u6dfu6e2u6e1u6e1._۠۠ۦ۟() > 0)) {
        File file = (File) fileObj;
        length = file.length();
        }
        return length;
    }

    /**
     * Bundle.getInt with no default returns 0 for a missing key.
     */
    public static int getIntFromBundleKey(Object bundleObj, Object keyObj) {
        int num = 0;
        if (BillingGate.value() >= 0) {
           BaseBundle bundle = (BaseBundle)bundleObj;
             String str = (String)keyObj;
           num = bundle.getInt(str);
        }
        return num;
    }

    public static void setChannelName(Object notificationChannel, Object str) {
        if (ModeGate.value() > 0) {
            NotificationChannel notificationChannel1 = (NotificationChannel)notificationChannel;
            CharSequence str1 = (CharSequence)str;
            notificationChannel1.setName(str1);
        }
    }

    public static File getFilesDirOf(Object context) {
        File file = null;
        if (BillingGate.value() >= 0) {
            file = ((Context)context).getFilesDir();
        }
        return file;
    }

    /**
     * TextView.setTextSize(float) takes scaled pixels (sp).
     */
    public static void setButtonTextSize(Object button, float f){
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            Button button2 = (Button)button;
            button2.setTextSize(f);
        }
    }

    /**
     * Returns the shared LockHolder.lock object, or null when the gate is zero or negative.
     * Callers that synchronize on the result need the gate open.
     */
    public static Object getErrorLock() {
               Object result = null;
               if (BillingGate.value() > 0) {
                   result = LockHolder.lock;
               }
            return result;
    }

    public static Activity getActivityFrom( Object baseActivity) {
        Activity a = null;
        if (StatusGate.value() >= 0) {
            a = ((BaseActivity)baseActivity).getActivity();
        }
        return a;
    }

    /**
     * ProtocolException propagates when the method name is not accepted or the connection is
     * already connected.
     */
    public static void setRequestMethod(Object connection, Object method) throws ProtocolException{
            if (BillingGate.value() > 0) {
                ((HttpURLConnection)connection).setRequestMethod((String)method);
            }
    }

    public static long currentTimeOrZero() {
        long l = 0;
        if (StatusGate.value() > 0) {
            l = System.currentTimeMillis();
        }
        return l;
    }

    /**
     * Returns the Notification flags bit field; 0 is also returned when the gate is not strictly
     * negative.
     */
    public static int getNotificationFlags(Object notification) {
        int flags = 0;
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            flags = ((Notification)notification).flags;
        }
        return flags;
    }

    public static ApplicationInfo getApplicationInfoOf(Object contextObj) {
        ApplicationInfo applicationInfo = null;
        if (ModeGate.value() > 0){
             Context context = (Context)contextObj;
             applicationInfo = context.getApplicationInfo();
        }
        return applicationInfo;
    }

    public static void setBackgroundColorOf(Object obj, int color) {
            if (BillingGate.value() >= 0) {
                LinearLayout linearLayout = (LinearLayout)obj;
                linearLayout.setBackgroundColor(color);
            }
    }

    /**
     * Copies every entry from bundle into target; keys already in target are overwritten.
     */
    public static void putAllBundle(Object target, Object bundle) {
        if (StatusGate.value() >= 0) {
            android.os.Bundle bundleObj = (android.os.Bundle)target;
            android.os.Bundle bundleObj2 = (android.os.Bundle)bundle;
            bundleObj.putAll(bundleObj2);
        }
    }

    /**
     * Edits made on the returned editor are not stored until apply() or commit() is called on it.
     */
    public static SharedPreferences.Editor editPrefs(Object obj) {
        SharedPreferences.Editor editor = null;
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0) {
            SharedPreferences prefsObj = (SharedPreferences)obj;
            editor = prefsObj.edit();
        }
        return editor;
    }

    /**
     * Returns null both for an unknown channel id and for a closed gate.
     */
    public static NotificationChannel getNotificationChannel( Object managerObj, Object channelId) {
                NotificationChannel  channel = null;
                if (ModeGate.value() > 0) {
                    NotificationManager manager = (NotificationManager)managerObj;
                    channel = manager.getNotificationChannel((String)channelId);
                }
            return channel;
    }

    public static String decodeString(String str) {
        String encoded = str;
        String key = "";
        String data = "";
        // Builds the nibble alphabet from Integer.toHexString(0..14), so a character's index in
        // data gives its 4-bit value.
        for (int i = 0; i < 15; i++) {
            data += Integer.toHexString(i);
            key += ((int) (Math.random() * 10)) ^ i;
        }
        while (data.length() > 0) {
        }
        // The buffer is sized to half the input length because every two characters become one
        // byte.
        ByteArrayOutputStream bStream = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i2 = 0; i2 < encoded.length(); i2 += 2) {

            // The first character gives the high nibble and the second the low, e.g. "1a" gives
            // (1<<4)|10 = 26. An odd-length input throws at charAt(i2 + 1).
            int i3 = (data.indexOf(encoded.charAt(i2)) << 4) | data.indexOf(encoded.charAt(i2 + 1));
            bStream.write(i3);
        }
        byte[] ba = bStream.toByteArray();
        int keyLen = ba.length;
        int dataLen = key.length();
        for (int i4 = 0; i4 < keyLen; i4++) {
            // The key repeats every key.length() bytes, because of i4 % dataLen.
            ba[i4] ^= key.charAt(i4 % dataLen);
        }
        // new String(byte[]) decodes with the platform default charset.
        String newStr = new String(ba);
        return newStr;
    }

    public static void putStringInBundle( Object target, Object str, Object str2) {
        if( StatusGate.value() > 0) {
            BaseBundle bundle = (BaseBundle) target;
            bundle.putString( (String)str,  (String)str2);
        }
    }

    public static void setLayoutParamsOf(Object buttonObj, Object layoutParams) {
        if (BillingGate.value() >= 0) {
           Button button = (Button)buttonObj;
           ViewGroup.LayoutParams params = (ViewGroup.LayoutParams)layoutParams;
           button.setLayoutParams(params);
        }
    }

    /**
     * With the gate closed this returns false, not the default z.
     */
    public static boolean getBooleanPref(Object prefs, Object key, boolean z) {
        boolean bool = false;
        if (BillingGate.value() > 0) {
            android.content.SharedPreferences sharedPreferences = (android.content.SharedPreferences)prefs;
            bool = sharedPreferences.getBoolean((String)key, z);
        }
        return bool;
    }

    public static void setButtonText( Object button, Object str) {
        if (StatusGate.value() >= 0) {
            Button tabs = (Button)button;
            CharSequence str2 = (CharSequence)str;
            tabs.setText(str2);
        }
    }

    /**
     * i is a LinearLayout orientation constant: HORIZONTAL (0) or VERTICAL (1).
     */
    public static void setOrientation(Object layout, int i) {
        if (StatusGate.value() >= 0) {
            LinearLayout linearLayout = (LinearLayout)layout;
            linearLayout.setOrientation(i);
        }
    }

    public static Object getStateField( Object state) {
        Object obj = null;
        if (BillingGate.value() > 0) {
            AppState appState = (AppState)state;
            obj = appState.state;
        }
        return obj;
    }

    public static void setTextSizeView(Object view ,float size) {
        if (ModeGate.value() >= 0) {
            TextView textView = (TextView)view;
            float f = size;
            textView.setTextSize(f);
        }
    }

    public static void setAtomicBoolean(Object flag, boolean bool) {
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0) {
            AtomicBoolean atomicBoolean = (AtomicBoolean)flag;
            atomicBoolean.set(bool);
        }
    }

    public static Window getWindow( Object dialog) {
        Window window = null;
        if (ModeGate.value() >= 0){
              window = ((Dialog)dialog).getWindow();
        }
        return window;
    }


    /**
     * Returns the list object held in items itself, so clearList or addToArrayList calls on it
     * change the AppState's list.
     */
    public static ArrayList getListFromAppState(Object obj) {
        ArrayList  asList = null;
        if (ModeGate.value() > 0) {
            AppState appState = (AppState)obj;
            asList = appState.items;
        }
        return asList;
    }

    public static int getMaskedConstant() {
        // Not gated; the result follows the current value of the static field it XORs with.
        return 0xfffffd92 ^ _u6dfu6e2u6e1u6e1._ۣۨ۟ۤ;
    }

    /**
     * A null str1 or str2 throws NullPointerException inside concat.
     */
    public static String concatStrings(Object str1, Object str2) {
        String result = null;
        if (ModeGate.value() >= 0) {
            String baseString = (String) str1;
            String suffix = (String)str2;
            result =   baseString.concat( suffix);
        }
        return result;
    }

    /**
     * Not gated; a null argument throws NullPointerException.
     */
    public static int hashCodeOf(Object obj) {
        int hash =  obj.hashCode();
        return hash;
    }

    public static Context getApplicationContext(Object contextObj) {
         Context context = null;
         if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() <= 0) {
           context = ((Context)contextObj).getApplicationContext();
         }
        return context;
    }

    /**
     * ArrayList.add returns true, so false here means the gate was closed.
     */
    public static boolean addToArrayList(Object obj, Object str) {
        boolean z = false;
        if (ModeGate.value() > 0) {
          ArrayList items = (ArrayList)obj;
          z = items.add(str);
        }
        return z;
    }

    public static AtomicInteger getAtomicCounter(Object state) {
        AtomicInteger atomicInteger = null;
        // Reads the counter only when the gate value is strictly negative; otherwise returns null.
        if (_u6dfu6e2u6e1u6e1._۠۠ۦ۟() < 0)  {
            AppState appState = (AppState)state;
            atomicInteger = appState.counter;
        }
        return atomicInteger;
    }

    public static IBinder getBinder(Object holderObj) {
             IBinder binder = null;

            if (ModeGate.value() > 0) {
                BinderHolder holder = (BinderHolder)holderObj;
                binder = holder.binder;
            }
            return binder;

    }
}
