package flow

/**
 * The Nothing return type lets callers treat code after collect as unreachable.
 */
public interface FlowView<out T> : Flow<T> {
    // Collection never completes normally
    public override suspend fun collect(collector: FlowCollector<T>): Nothing
}
