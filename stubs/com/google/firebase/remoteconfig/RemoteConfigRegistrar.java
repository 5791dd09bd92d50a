// Stand-in for Firebase Remote Config: the component does nothing.
package com.google.firebase.remoteconfig;

public class RemoteConfigRegistrar {
    public static Object a(Object registrar, Object container) {
        return new RemoteConfigRegistrar();
    }
}
