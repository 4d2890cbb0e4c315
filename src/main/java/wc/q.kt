/*
 * A three-argument function type: i takes P1, P2, P3, returns R.
 */
package wc

interface q<P1, P2, P3, R> : kotlin.Function<R> {
    fun i(p1: P1, p2: P2, p3: P3): R
}
