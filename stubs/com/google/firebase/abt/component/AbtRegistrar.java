// Stand-in for Firebase A/B Testing: the component does nothing.
package com.google.firebase.abt.component;

public class AbtRegistrar {
    public static Object a(Object container) {
        return new AbtRegistrar();
    }
}
