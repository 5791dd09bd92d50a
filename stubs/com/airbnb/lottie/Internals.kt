// Stand-in for Lottie internals under obfuscated names: u_2 = LottieDrawable (q0 = progress lock,
// S = composition layer, x = animator), a0_2 = a task with c().
package com.airbnb.lottie

import java.util.concurrent.Semaphore

open class u_2 {
    @JvmField val q0 = Semaphore(1)
    @JvmField var S: Layer? = null
    @JvmField val x = Animator()

    interface Layer {
        fun update(progress: Float)
    }

    class Animator {
        var value = 0f
        fun currentValue(): Float = value
    }
}

open class a0_2 {
    open fun c() {}
}
