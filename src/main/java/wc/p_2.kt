/*
 * A two-argument function type: j takes P1 and P2, returns R.
 */
package wc

interface p_2<P1, P2, R> : kotlin.Function<R> {
    fun j(p1: P1, p2: P2): R
}
