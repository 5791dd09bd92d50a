// Stand-in for the Kotlin stdlib's FunctionAdapter under its obfuscated name.
package kotlin.jvm.internal;

public interface d_2 {
    kotlin.Function<?> a();
}
