// Stand-in for Firebase Dynamic Links: the component does nothing.
package com.google.firebase.dynamiclinks.internal;

public class FirebaseDynamicLinkRegistrar {
    public static Object a(Object container) {
        return new FirebaseDynamicLinkRegistrar();
    }
}
