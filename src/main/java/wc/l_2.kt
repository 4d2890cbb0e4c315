/*
 * A one-argument function type: l takes a P1 and returns R.
 */
package wc

interface l_2<P1, R> : kotlin.Function<R> {
    fun l(p1: P1): R
}
