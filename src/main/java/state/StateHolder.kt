package state

import androidx.lifecycle.n_2

/**
 * Implementers must also satisfy n_2 and supply a StateSource.
 */
interface StateHolder : n_2 {
    val source: StateSource
}
