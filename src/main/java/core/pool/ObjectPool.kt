/*
 * Pool that grows its item array lazily and lets each item decide through tryClaim whether it can
 * be handed out. acquire scans the slots round-robin under the pool lock, and release lowers the
 * count and resumes the continuations that the item returns.
 */
package core.pool

import kotlin.coroutines.resume

internal abstract class ObjectPool<S : PoolItem<ObjectPool<S>>> {

    private var items: Array<S?>? = null
    private var inUseCount = 0
    private var nextIndex = 0

    protected abstract fun createItems(): Array<S?>

    fun acquire(): S {
        return synchronized(this) {
            var localItems = items
            if (localItems == null) {
                localItems = createItems()
                items = localItems
            } else if (inUseCount >= localItems.size) {
                // every slot is taken, so double the capacity
                localItems = localItems.copyOf(localItems.size * 2)
                items = localItems
            }
            // walk the slots round-robin from the last position until one can be claimed
            var index = nextIndex
            var item: S
            do {
                var existing = localItems[index]
                if (existing == null) {
                    existing = createItem()
                    localItems[index] = existing
                }
                item = existing
                // With four slots, a probe at index 3 wraps to slot 0.
                index = if (++index >= localItems.size) 0 else index
            } while (!item.tryClaim(this))
            item.also {
                nextIndex = index
                inUseCount += 1
            }
        }
    }

    protected abstract fun createItem(): S

    fun release(item: S) {
        val waiters = synchronized(this) {
            inUseCount -= 1
            // When the pool becomes empty, the next scan starts again at slot 0.
            if (inUseCount == 0) nextIndex = 0
            item.takeWaiters(this)
        }
        // waiters are resumed outside the lock
        waiters.forEach { it?.resume(Unit) }
    }
}
