/*
 * Contract each pooled item implements so ObjectPool can claim it and collect the waiters to
 * resume on release.
 */
package core.pool

import kotlin.coroutines.Continuation

internal abstract class PoolItem<F> {
    abstract fun tryClaim(pool: F): Boolean
    abstract fun takeWaiters(pool: F): Array<Continuation<Unit>?>
}
