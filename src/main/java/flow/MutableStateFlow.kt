/*
 * StateFlow whose value can be set and which also accepts emitted values.
 */
package flow

public interface MutableStateFlow<T> : StateFlow<T>, FlowView<T>, FlowCollector<T> {
    public override var value: T
}
