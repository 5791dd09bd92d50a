// Stand-in for Glide's entry points under their obfuscated name: b = Glide.get (its c/d = with),
// d/e/f = with(context). Loads through the synchronous RequestManager of Glide.kt.
package com.bumptech.glide

import android.content.Context

class b_2 private constructor() {
    class Retriever(private val context: Context) {
        fun c(context: Context): RequestManager = RequestManager(context)
        fun d(context: Context): RequestManager = RequestManager(context)
    }

    companion object {
        @JvmStatic fun b(context: Context): Retriever = Retriever(context)
        @JvmStatic fun d(context: Context): RequestManager = RequestManager(context)
        @JvmStatic fun e(context: Context): RequestManager = RequestManager(context)
        @JvmStatic fun f(context: Context): RequestManager = RequestManager(context)
        @JvmStatic fun f(view: android.view.View): RequestManager = RequestManager(view.context)
    }
}
