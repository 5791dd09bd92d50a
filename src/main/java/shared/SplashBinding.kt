package shared

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The splash screen's binding: its layout has only the root.
 */
class SplashBinding(override val root: ConstraintLayout) : ViewBinding
