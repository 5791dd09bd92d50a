// Stand-in for Jetpack Compose layout coordinates under their obfuscated name (opaque here).
package s0

typealias k_2 = Any
