package app.random2

import kotlin.random.Random

/**
 * The implementation of [Random] that delegates to a [java.util.Random].
 *
 * Inherits [Random] from [kotlin]
 */
abstract class JavaRandomAdapter : Random() {
    abstract val delegate: java.util.Random

    // Keeps the upper bitCount bits of the delegate's value, none when bitCount is 0
    override fun nextBits(bitCount: Int): Int =
        (delegate.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    /**
     * Returns all 32 bits unshifted. nextBits(32) gives the same value, because the shift is 0.
     */
    override fun nextInt(): Int = delegate.nextInt()
}
