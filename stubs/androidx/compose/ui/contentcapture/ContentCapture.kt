// Stand-in for Jetpack Compose UI content capture manager under its obfuscated name (plain).
package androidx.compose.ui.contentcapture

class d_2
