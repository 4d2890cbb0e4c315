/*
 * Flow that exposes a current value readable without collecting.
 */
package flow

public interface StateFlow<out T> : FlowView<T> {
    public val value: T
}
