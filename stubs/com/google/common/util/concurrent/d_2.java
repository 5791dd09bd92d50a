// Stand-in for Guava (obfuscated runnable used as the billing call's timeout action).
package com.google.common.util.concurrent;

public class d_2 implements Runnable {
    public d_2(Object client, int kind, Object listener) {}

    @Override
    public void run() {}
}
