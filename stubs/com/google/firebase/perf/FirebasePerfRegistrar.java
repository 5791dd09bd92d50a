// Stand-in for Firebase Performance: the component does nothing.
package com.google.firebase.perf;

public class FirebasePerfRegistrar {
    public static Object b(Object registrar, Object container) {
        return new FirebasePerfRegistrar();
    }
}
