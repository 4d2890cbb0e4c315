/*
 * An abstract main-thread coroutine dispatcher that is also a Delay; both constructors call the
 * same super constructor, and the marker argument is ignored.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package mainthread


abstract class DispatcherBase : kotlinx.coroutines.MainCoroutineDispatcher, kotlinx.coroutines.Delay{
    constructor () : super()
    constructor (marker: kotlin.jvm.internal.DefaultConstructorMarker) : super()

}
