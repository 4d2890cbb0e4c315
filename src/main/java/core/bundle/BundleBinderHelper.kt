/*
 * Static helper that stores a binder in a Bundle under a key. DoNotInline keeps the call in its
 * own method when code is optimised.
 */
package core.bundle

import android.os.Bundle
import android.os.IBinder
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi
internal object BundleBinderHelper {
    @DoNotInline
    @JvmStatic
    fun putBinder(bundle: Bundle, key: String, binder: IBinder?) {
        bundle.putBinder(key, binder)
    }
}
