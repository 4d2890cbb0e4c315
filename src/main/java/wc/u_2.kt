/*
 * Marks a seven-parameter function type returning R; it declares no methods.
 */
package wc

interface u_2<P1, P2, P3, P4, P5, P6, P7, R> : kotlin.Function<R>
