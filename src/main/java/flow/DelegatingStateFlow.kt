/*
 * Implements StateFlow by forwarding every member to the wrapped delegate.
 */
package flow

public class DelegatingStateFlow<T>(public val delegate: StateFlow<T>) : StateFlow<T> by delegate
