package com.oblavel.commons.languages

import androidx.activity.p_2

/** The tool bar's back button: kind 0 closes the activity. */
class ActivityClose(private val activity: p_2, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
        }
    }
}
