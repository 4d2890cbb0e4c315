/*
 * Holds one collector's index into a SharedFlowImpl; a claims the slot starting from the flow's s,
 * and b releases it.
 */
package flow

import fd.i_2
import core.pool.b_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.SharedFlowImpl

internal class SharedFlowSlot : b_2() {

    @JvmField
    var waiter: i_2<Unit>? = null
    @JvmField
    var index: Long = -1L


    override fun a(param: Any): Boolean {
        val flow = param as SharedFlowImpl<*>
        // A non-negative index marks the slot as taken, so a repeated claim returns false.
        if (index >= 0) return false
        val current = flow.s
        if (current < flow.t) flow.t = current
        this.index = current
        return true
    }

    override fun b(param: Any): Array<Continuation<Unit>?> {
        val flow = param as SharedFlowImpl<*>

        val index = this.index
        this.index = -1
        this.waiter = null
        return flow.u(index)
    }
}
