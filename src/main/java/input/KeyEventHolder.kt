package input

import android.view.KeyEvent

/**
 * Holds an Android [KeyEvent].
 *
 * @property keyEvent The wrapped Android [KeyEvent]
 */
data class KeyEventHolder(val keyEvent: KeyEvent) {
    /**
     * Equality and hash code follow the wrapped KeyEvent's equals and hashCode.
     */
    override fun toString(): String = "KeyEvent(nativeKeyEvent=$keyEvent)"
}
