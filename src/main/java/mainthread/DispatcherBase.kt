package mainthread

import androidx.window.layout.d_2
import coroutines.CoroutineDispatcherBase
import coroutines.CoroutineScopeInterface

/**
 * Both constructors reach the same no-argument super constructor; the marker value is not kept.
 */
abstract class DispatcherBase : coroutines.CoroutineDispatcherBase, coroutines.CoroutineScopeInterface{
    constructor () : super()
    constructor (marker: androidx.window.layout.d_2) : super()

}
