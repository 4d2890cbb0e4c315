/*
 * Adapts a suspending lambda into a kotlinx AbstractFlow: collecting simply runs the lambda with
 * the collector.
 */
package flow

import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

public class LambdaFlow<T>(val block: suspend (FlowCollector<T>) -> Unit) : AbstractFlow<T>() {
    override suspend fun collectSafely(collector: FlowCollector<T>) {
        block(collector)
    }
}
