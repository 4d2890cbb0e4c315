/*
 * Builds a coroutine dispatcher for the Android main thread from an asynchronous Handler. The
 * suppressed visibility checks let it reach the internal HandlerContext constructor. Messages from
 * an async handler are not held back by the looper's synchronization barriers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.android.HandlerContext

object MainDispatchers {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * If creating the handler or the context throws, runCatching leaves dispatcher null, so
     * callers must handle a missing dispatcher.
     */
    val dispatcher: kotlinx.coroutines.android.HandlerDispatcher? = runCatching {
        val mainHandler = createHandler(Looper.getMainLooper())
        HandlerContext(mainHandler, null)
    }.getOrNull()

    @JvmStatic
    @VisibleForTesting
    fun createHandler(looper: Looper): Handler {
        // On API 28 and up, Handler.createAsync is called through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        // Below API 28, this uses the hidden constructor taking a Looper, a Callback and a
        // boolean, with async set to true. Only NoSuchMethodException falls back to a plain
        // Handler; other reflection errors propagate.
        return try {
            Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
                .newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Constructor not found, fall back to a regular handler.
            Handler(looper)
        }
    }
}
