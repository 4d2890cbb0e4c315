package com.dordefen.menupilot.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatImageView

/**
 * An icon-only control's image with its word under it: the word is the view's content description,
 * drawn in the layout's android:textColor (dark grey when none), so the placeholder art says what
 * the control does. It shows, hides and takes taps with the icon itself.
 */
class IconWithWord @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }
    private val wordHeight = (paint.fontSpacing + 0.5f).toInt()

    init {
        val values = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        paint.color = values.getColor(0, Color.DKGRAY)
        values.recycle()
        scaleType = ScaleType.FIT_CENTER
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + wordHeight)
    }

    private val word get() = contentDescription?.toString().orEmpty()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val wide = paint.measureText(word).toInt() + paddingLeft + paddingRight
        setMeasuredDimension(maxOf(measuredWidth, resolveSize(wide, widthMeasureSpec)), measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawText(word, width / 2f, height - paddingBottom + wordHeight - paint.descent(), paint)
    }
}
