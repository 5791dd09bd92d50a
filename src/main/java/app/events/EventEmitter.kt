package app.events

import app.version.UnitType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import lifecycle.FlipTask

/**
 * Hot stream of [CallbackTask]s that buffers up to 16 undelivered ones and drops the oldest on overflow.
 */
class EventEmitter : FlipTask {

    @JvmField
    val events =
        MutableSharedFlow<CallbackTask>(
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
            extraBufferCapacity = 16,
        )

    /**
     * Under DROP_OLDEST the buffer never fills, so this never suspends; a slow collector loses the
     * oldest tasks instead.
     */
    suspend fun emit(task: CallbackTask): UnitType {
        events.emit(task)
        return UnitType.INSTANCE
    }

    /**
     * With DROP_OLDEST this always returns true.
     */
    fun tryEmit(task: CallbackTask): Boolean {
        return events.tryEmit(task)
    }
}
