// Stand-in for AndroidX Fragment strict-mode violation.
package androidx.fragment.app.strictmode

import androidx.fragment.app.Fragment

abstract class Violation(val fragment: Fragment?, message: String?) : RuntimeException(message)
