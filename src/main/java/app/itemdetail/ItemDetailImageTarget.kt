/*
 * Glide target that shows a loaded image in the detail fragment's image view and hides the view
 * when the load fails.
 */
package app.itemdetail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment

internal class ItemDetailImageTarget(
    private val fragment: ItemDetailFragment
) : CustomTarget<Any>() {

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        // A resource that is not a Bitmap throws ClassCastException here, so the request must
        // decode to a bitmap.
        val bitmap = resource as Bitmap
        fragment.binding.imgItem.isVisible = true
        fragment.binding.imgItem.setImageBitmap(bitmap)
    }

    /**
     * Clearing the load leaves the last bitmap on screen.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onLoadFailed(errorDrawable: Drawable?) {
        fragment.binding.imgItem.isGone = true
    }
}
