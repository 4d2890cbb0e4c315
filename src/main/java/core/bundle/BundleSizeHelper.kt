/*
 * Static helpers that store a Size or SizeF in a Bundle under a key, kept out of callers by
 * DoNotInline.
 */
package core.bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

@RequiresApi
internal object BundleSizeHelper {
    @DoNotInline
    @JvmStatic
    fun putSize(bundle: Bundle, key: String, size: Size?) {
        // A null size is stored as a null value under the key.
        bundle.putSize(key, size)
    }

    @DoNotInline
    @JvmStatic
    fun putSizeF(bundle: Bundle, key: String, size: SizeF?) {
        bundle.putSizeF(key, size)
    }
}
