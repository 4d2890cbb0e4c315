/*
 * Receives a flow's values, one suspending emit call per value.
 */
package flow

public interface FlowCollector<in T> {
    public suspend fun emit(value: T)
}
