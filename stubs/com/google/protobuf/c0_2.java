// Stand-in for protobuf-lite (message base, obfuscated): h gives the serialized size, t writes it.
package com.google.protobuf;

public abstract class c0_2 {
    public abstract int h(Object schema);

    public abstract void t(r_2 output) throws java.io.IOException;
}
