/*
 * Offers overridable hooks for attaching a suppressed exception and for creating a Random. The
 * cache object looks up the suppress method by reflection once, in its initializer, so every later
 * call reuses the same Method or the same null.
 */
package exceptions

import app.random2.ThreadLocalJavaRandom
import java.lang.reflect.Method
import kotlin.random.Random

open class ThrowableHelper {

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // If the lookup found no matching method, the call is skipped and nothing is attached.
        val method: Method? = AddSuppressedCache.addSuppressedMethod
        method?.invoke(cause, exception)
    }

    open fun createRandom(): Random = ThreadLocalJavaRandom()

    /**
     * Holds [Throwable.addSuppressed] looked up by reflection, or null where it is not available.
     */
    object AddSuppressedCache {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = (Throwable::class.java).getMethods()
            // Matches only an overload taking exactly one parameter of type Throwable; any other
            // arity maps to null and then to false.
            val method = throwableMethods.find {
                it.name == "addSuppressed" && it.parameterTypes
                    .let {
                        if (it.size == 1) it[0] else null
                    }
                    ?.let { it == Throwable::class.java }
                    ?: false
            }

            addSuppressedMethod = method
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }


}
