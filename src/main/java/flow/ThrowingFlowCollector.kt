/*
 * Collector that throws NullPointerException on every emit, whatever the value.
 */
package flow

internal class ThrowingFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = throw NullPointerException()
}
