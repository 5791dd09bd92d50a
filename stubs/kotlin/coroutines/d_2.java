// Stand-in for kotlin.coroutines.CoroutineContext (and its Element) under obfuscated names.
package kotlin.coroutines;

public interface d_2 extends CoroutineContext {
    interface b_2 extends CoroutineContext.Element {
    }
}
