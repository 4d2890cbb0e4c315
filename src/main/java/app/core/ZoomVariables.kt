/*
 * Mutable holder for a zoom scale, its focus point and an optional image scale type.
 */
package app.core

import android.widget.ImageView

data class ZoomVariables(
    var scale: Float,
    var focusX: Float,
    var focusY: Float,
    var scaleType: ImageView.ScaleType?
)
