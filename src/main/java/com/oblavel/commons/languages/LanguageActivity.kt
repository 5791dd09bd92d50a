package com.oblavel.commons.languages

import android.os.Build
import android.os.Bundle
import androidx.activity.p_2

/**
 * The language picker. It reads its Language from KEY_LANGUAGE_DATA; a picked language is stored,
 * applied and returned under KEY_RETURN_LANGUAGE_DATA (androidx.room.r_2 kind 7).
 */
class LanguageActivity : p_2() {
    lateinit var builder: Language.Builder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent must carry extras and a Language; otherwise the non-null
        // assertion throws during onCreate.
        val intentData: Bundle = intent.extras!!
        val language = (if (Build.VERSION.SDK_INT >= 33) intentData.getSerializable("KEY_LANGUAGE_DATA", Language::class.java)
            else intentData.getSerializable("KEY_LANGUAGE_DATA") as? Language)!!
        builder = language.getBuilder()
        d.a_2.a(this, ActivityContentLambda(this))
    }
}
