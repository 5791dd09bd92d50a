// Stand-in for Jetpack Compose UI VelocityTracker1D.Strategy (under its binary name).
package androidx.compose.ui.input.pointer.util;

public enum VelocityTracker1D$Strategy {
    Lsq2,
    Impulse
}
