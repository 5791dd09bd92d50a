// Stand-in for Google Play Billing Library (internal params holder).
package r9;

public class e_2 {
    public final int a;

    public e_2(int a) {
        this.a = a;
    }
}
