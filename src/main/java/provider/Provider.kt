package provider

import javax.inject.Provider as ValueSource

/**
 * Implementations supply the value through get() and through invocation as a function.
 */
interface Provider<V> : ValueSource<V>, Function0<V> {
	override fun get(): V
}
