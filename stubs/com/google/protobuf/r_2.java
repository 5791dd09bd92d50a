// Stand-in for protobuf-lite (array-backed output, obfuscated): d is the write position.
package com.google.protobuf;

public class r_2 {
    public final byte[] buffer;
    public final int limit;
    public int d;

    public r_2(byte[] buffer, int limit) {
        this.buffer = buffer;
        this.limit = limit;
    }
}
