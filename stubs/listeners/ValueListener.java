// Stand-in for mobile-ffmpeg's execute/statistics callback under its renamed name.
package listeners;

public interface ValueListener {
    void onValue(Object value);
}
