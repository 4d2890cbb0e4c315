/*
 * Marks one collector's slot in a StateFlowImpl through _state: non-null means taken, so a
 * succeeds only from null, and b clears it again.
 */
package flow

import androidx.appcompat.widget.l_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import core.pool.b_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.StateFlowImpl

internal class StateFlowSlot : b_2() {
    @JvmField
    @Volatile
    var _state: Any? = null

    override fun a(param: Any): Boolean {
        val flow = param as StateFlowImpl<*>
        if (_state != null) return false
        _state = l_2.m
        return true
    }

    override fun b(param: Any): Array<Continuation<Unit>?> {
        val flow = param as StateFlowImpl<*>
        _state = null
        return m7.b_2.t
    }

    companion object {

        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            StateFlowSlot::class.java, Any::class.java, "_state"
        )
    }
}
