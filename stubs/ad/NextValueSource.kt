// Stand-in for a Kotlin stdlib sequence-generator function under its obfuscated name (ad = kotlin.sequences).
package ad

interface NextValueSource : callbacks.Function1<Any?, Any?>
