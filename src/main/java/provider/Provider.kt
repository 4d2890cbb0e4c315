package provider

/**
 * Implementations supply the value through get() and through invocation as a function.
 */
interface Provider<V> : ValueSource<V>, Function0<V> {
	fun get(): V
}
