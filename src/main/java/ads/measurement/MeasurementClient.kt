/*
 * Turns the platform measurement manager's callback calls into suspend functions. Each call
 * suspends the coroutine and hands the manager an outcome receiver built from the continuation, so
 * the coroutine resumes on the receiver's result or error. The manager is looked up once, when the
 * client is constructed, and that one instance serves every call.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.compose.ui.graphics.s_2
import androidx.core.os.asOutcomeReceiver
import app.version.UnitType
import executors.DirectExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {

    @JvmField
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)!!

    suspend fun getMeasurementApiStatus(): Int {
        // Resumes with the status integer passed to the receiver; an error passed to the receiver
        // is rethrown here instead.
        return suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus(
                DirectExecutor(1),
                continuation.asOutcomeReceiver()
            )
        }
    }

    suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ): UnitType {
        // The received value is discarded and the call only waits for completion; an error from
        // the receiver propagates as an exception, so UnitType.INSTANCE is returned only after
        // success.
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(
                attributionSource,
                inputEvent,
                DirectExecutor(1),
                continuation.asOutcomeReceiver()
            )
        }
        return UnitType.INSTANCE
    }

    suspend fun registerTrigger(
        trigger: Uri
    ): UnitType {
        // Same pattern as registerSource: waits for the trigger registration to finish and returns
        // UnitType.INSTANCE only if no error was reported.
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(
                trigger,
                DirectExecutor(1),
                continuation.asOutcomeReceiver()
            )
        }
        return UnitType.INSTANCE
    }

    suspend fun deleteRegistrations(request: DeletionRequest): UnitType {
        return suspendCancellableCoroutine {
            s_2.q()
            throw NullPointerException()
        }
    }

    suspend fun registerWebSource(
        request: WebSourceRequest
    ): UnitType {
        return suspendCancellableCoroutine {
            s_2.z()
            throw NullPointerException()
        }
    }

    suspend fun registerWebTrigger(
        request: AnimationEndListener
    ): UnitType {
        return suspendCancellableCoroutine {
            s_2.A()
            throw NullPointerException()
        }
    }
}
