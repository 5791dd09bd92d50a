// Stand-in for a merged obfuscated name: an open size-dimension type, and c = DebugUtils.buildShortClassTag.
package com.google.common.util.concurrent;

public class c_2 {
    /** Appends "SimpleName{hash" for obj (or "null"). */
    public static void c(Object obj, StringBuilder out) {
        if (obj == null) {
            out.append("null");
            return;
        }
        String name = obj.getClass().getSimpleName();
        if (name.isEmpty()) {
            name = obj.getClass().getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(dot + 1);
            }
        }
        out.append(name).append('{').append(Integer.toHexString(System.identityHashCode(obj)));
    }
}
