/*
 * Marks a five-parameter function type returning R; it declares no methods.
 */
package wc

interface s_2<P1, P2, P3, P4, P5, R> : kotlin.Function<R>
