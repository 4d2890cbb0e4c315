/*
 * Marker coroutine context element whose instances all share one KEY, so a context holds at most
 * one.
 */
package app.support

import androidx.annotation.RestrictTo
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element identified only by its key.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ContextElement: CoroutineContext.Element {

    override val key: CoroutineContext.Key<ContextElement>
        get() = KEY

    /**
     * Folding visits only this element.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R) =
        operation(initial, this)

    companion object {

        val KEY = object : CoroutineContext.Key<ContextElement> {}
    }
}
