package app.itemdetail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment

internal class ItemDetailImageTarget(
    private val fragment: ItemDetailFragment
) : f4.c_2<Any>() {

    override fun n(resource: Any, transition: g4.d_2<in Any>?) {
        // Any resource other than a Bitmap throws ClassCastException here.
        val bitmap = resource as Bitmap
        fragment.binding.itemImage.isVisible = true
        fragment.binding.itemImage.setImageBitmap(bitmap)
    }

    override fun j(placeholder: Drawable?) {}

    override fun b(errorDrawable: Drawable?) {
        // The image stays hidden until a later bitmap sets it visible again.
        fragment.binding.itemImage.isGone = true
    }
}
