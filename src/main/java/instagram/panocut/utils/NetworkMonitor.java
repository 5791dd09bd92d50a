/*
 * Tracks connectivity state and fans changes out to listeners held through weak references, so a
 * listener is not kept alive only because the monitor holds it. Adding the first listener
 * registers a CONNECTIVITY_CHANGE receiver that points back here weakly. setConnected and
 * setNetworkType store new state and drop collected listeners, and whichever of them finds the
 * list empty calls unregister. The listeners list and contextRef must be set before use, because
 * with a null list addListener does nothing.
 */
package instagram.panocut.utils;

import android.content.Context;
import android.content.IntentFilter;

import network.NetworkStateListener;
import app.network.NetworkReceiver;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class NetworkMonitor {
    public static NetworkMonitor instance;

    public static final Object LOCK = new Object();
    public NetworkReceiver connectivityReceiver;
    public WeakReference<Context> contextRef;
    public boolean isConnected;
    public boolean isRegistered;
    public ArrayList<WeakReference<NetworkStateListener>> listeners;
    public int networkType;

    public final void addListener(NetworkStateListener listener) {
        ArrayList<WeakReference<NetworkStateListener>> arrayList = this.listeners;
        if (arrayList != null) {
            arrayList.add(new WeakReference(listener));
        }
        ArrayList<WeakReference<NetworkStateListener>> arrayList2 = this.listeners;
        // With exactly one listener after the add, the monitor starts listening. Otherwise the
        // current state is replayed to every live listener, the newcomer included. The first
        // listener therefore gets no replay and waits for the next broadcast.
        if (arrayList2 == null || arrayList2.size() != 1) {
            setConnected(this.isConnected);
            setNetworkType(this.networkType);
            return;
        }
        WeakReference<Context> weakReference = this.contextRef;
        Context context = weakReference != null ? weakReference.get() : null;
        // Nothing is registered if the context has been collected or a receiver is already
        // registered, so the receiver is never registered twice.
        if (context == null || this.isRegistered) {
            return;
        }
        this.connectivityReceiver = new NetworkReceiver(1);
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        NetworkReceiver networkReceiver = this.connectivityReceiver;
        if (networkReceiver != null) {
            // The receiver holds the monitor only weakly, so a registered receiver does not keep
            // the monitor alive.
            networkReceiver.target = new WeakReference<>(this);
        }
        context.registerReceiver(this.connectivityReceiver, intentFilter);
        this.isRegistered = true;
    }

    public final void setConnected(final boolean z) {
        this.isConnected = z;
        ArrayList<WeakReference<NetworkStateListener>> arrayList = this.listeners;
        if (arrayList == null) {
            return;
        }
        Iterator<WeakReference<NetworkStateListener>> it = arrayList.iterator();
        while (it.hasNext()) {
            NetworkStateListener networkStateListener = it.next().get();
            // A collected listener is removed through the iterator, which avoids
            // ConcurrentModificationException; live listeners get the new connectivity value.
            if (networkStateListener == null) {
                it.remove();
            }
            if (networkStateListener != null) {
                networkStateListener.onNetworkStateChanged(z);
            }
        }
        if (Boolean.valueOf(arrayList.isEmpty()).booleanValue()) {
            unregister();
        }
    }

    public final void setNetworkType(final int i) {
        this.networkType = i;
        ArrayList<WeakReference<NetworkStateListener>> arrayList = this.listeners;
        if (arrayList == null) {
            return;
        }
        // Only drops listeners that have been garbage collected.
        Iterator<WeakReference<NetworkStateListener>> it = arrayList.iterator();
        if (it != null) {
            while (it.hasNext()) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
        }
        if (arrayList.isEmpty()) {
            unregister();
        }
    }

    /**
     * Unregisters only while the context is alive and a receiver is registered, and it also clears
     * the receiver's back reference. The fields are reset either way, so a later first listener
     * can register again.
     */
    public final void unregister() {
        WeakReference<Context> weakReference = this.contextRef;
        Context context = weakReference != null ? weakReference.get() : null;
        if (context != null) {
            NetworkReceiver networkReceiver = this.connectivityReceiver;
            if (networkReceiver != null && this.isRegistered) {
                context.unregisterReceiver(networkReceiver);
                NetworkReceiver networkReceiver2 = this.connectivityReceiver;
                if (networkReceiver2 != null) {
                    Reference<?> networkMonitorRef = networkReceiver2.target;
                    if (networkMonitorRef != null) {
                        networkMonitorRef.clear();
                    }
                }
            }
        }
        this.connectivityReceiver = null;
        this.isRegistered = false;
    }
}
