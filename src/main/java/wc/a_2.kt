/*
 * A function type with no parameters whose only method d returns R.
 */
package wc

interface a_2<R> : kotlin.Function<R> {
    fun d(): R
}
