/*
 * Flow of values delivered to a FlowCollector by a suspending collect.
 */
package flow

public interface Flow<out T> {

    public suspend fun collect(collector: FlowCollector<T>)
}
