// Stand-in for the Install Referrer library (client): never connected here.
package a5;

public class b_2 {
    /** Client state. */
    public int b;
    /** The context the service was bound with. */
    public Object c;
    /** The bound referrer service. */
    public Object d;
    /** The service connection. */
    public Object e;

    /** isReady */
    public boolean c() {
        return false;
    }
}
