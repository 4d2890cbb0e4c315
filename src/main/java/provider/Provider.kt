/*
 * Combines javax.inject.Provider and Kotlin's Function0, so an implementation can serve as either.
 */
package provider

interface Provider<V> : javax.inject.Provider<V>, Function0<V> {
	override fun get(): V
}
