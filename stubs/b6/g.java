// Stand-in for Glide's Executors (a = direct executor) under its obfuscated name.
package b6;

import java.util.concurrent.Executor;

public final class g {
    public static final Executor a = Runnable::run;
}
