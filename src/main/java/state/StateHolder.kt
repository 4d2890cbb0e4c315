package state

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Implementers must also satisfy LifecycleOwner and supply a SavedStateRegistry.
 */
interface StateHolder : LifecycleOwner {
    val source: SavedStateRegistry
}
