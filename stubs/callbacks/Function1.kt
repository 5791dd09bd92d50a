// Stand-in for kotlin.jvm.functions.Function1 under a renamed interface.
package callbacks

interface Function1<P, R> : (P) -> R
