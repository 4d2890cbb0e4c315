/*
 * Marks a four-parameter function type returning R; it declares no methods.
 */
package wc

interface r_2<P1, P2, P3, P4, R> : kotlin.Function<R>
