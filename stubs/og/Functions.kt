// Stand-in for kotlin.jvm.functions.Function0..3 under their obfuscated names (Kotlin callers only).
package og

typealias a_2<R> = () -> R
typealias c_2<P, R> = (P) -> R
typealias e_2 = (Any?, Any?) -> Any?
typealias g = (Any?, Any?, Any?) -> Any?
