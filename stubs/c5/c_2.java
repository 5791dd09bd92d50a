// Stand-in for mobile-ffmpeg's execution id counter.
package c5;

import java.util.concurrent.atomic.AtomicLong;

public final class c_2 {
    public static final AtomicLong a = new AtomicLong(3000);
}
