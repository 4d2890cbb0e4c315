package state

import androidx.lifecycle.LifecycleOwner as n_2
import androidx.savedstate.SavedStateRegistry as StateSource

/**
 * Implementers must also satisfy n_2 and supply a StateSource.
 */
interface StateHolder : n_2 {
    val source: StateSource
}
