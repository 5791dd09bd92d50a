// Stand-in for EventBus under its obfuscated names: @sh.j is the real @Subscribe, sh.d_2 fronts the real bus.
package sh

import org.greenrobot.eventbus.EventBus

typealias j = org.greenrobot.eventbus.Subscribe

class d_2 private constructor(private val bus: EventBus) {
    fun e(subscriber: Any): Boolean = bus.isRegistered(subscriber)
    fun j(subscriber: Any) = bus.register(subscriber)
    fun l(subscriber: Any) = bus.unregister(subscriber)

    companion object {
        private val default = d_2(EventBus.getDefault())

        /** EventBus.getDefault() */
        @JvmStatic
        fun b(): d_2 = default
    }
}
