// Stand-in for Jetpack Compose MutableInteractionSource() under its obfuscated name.
package s

typealias k_2 = interaction.MutableInteractionSourceImpl

typealias j = interaction.MutableInteractionSource
