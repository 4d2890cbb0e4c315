package app.random2

/**
 * [JavaRandomAdapter] that keeps a separate [java.util.Random] for each thread.
 */
class ThreadLocalJavaRandom : JavaRandomAdapter() {
    /**
     * Each thread gets its own Random, created on its first access.
     */
    override val delegate: java.util.Random
        get() = delegateStorage.get()

    val delegateStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }
}
