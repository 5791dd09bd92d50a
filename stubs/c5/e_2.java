// Stand-in for mobile-ffmpeg's log callback.
package c5;

public class e_2 {
}
