// Stand-in for EventBus under renamed names: @Subscriber is the real @Subscribe, EventDispatcher the real bus.
package events

import org.greenrobot.eventbus.EventBus

typealias Subscriber = org.greenrobot.eventbus.Subscribe

object EventDispatcher {
    @JvmStatic
    fun getDefault(): EventBus = EventBus.getDefault()
}
