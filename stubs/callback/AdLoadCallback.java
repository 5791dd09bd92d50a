// Stand-in for the Mobile Ads SDK's load callback that the screens hand to their ad helper (d0_2.B/D); ads load nothing, so it is never called.
package callback;

public class AdLoadCallback {
    public final int kind;

    public AdLoadCallback(int kind) {
        this.kind = kind;
    }
}
