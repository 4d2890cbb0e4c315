/*
 * Coroutine context that carries a throwable alongside a wrapped context. Every lookup, fold and
 * key removal delegates to the wrapped context, so the cause can only be read through the field.
 */
package core.pool

import kotlin.coroutines.CoroutineContext

internal class ErrorCoroutineContext(
    val cause: Throwable,
    val context: CoroutineContext
) : CoroutineContext {

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        context.fold(initial, operation)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = context.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = context.minusKey(key)

    /**
     * The result is the plain combined context, so the wrapper and its cause are lost.
     */
    override fun plus(other: CoroutineContext): CoroutineContext = context.plus(other)
}
