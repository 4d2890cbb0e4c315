package com.dordefen.menupilot.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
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
    private val word = WordUnder(this, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(maxOf(measuredWidth, resolveSize(word.width(), widthMeasureSpec)), measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        word.draw(canvas)
    }
}

/** The same for a control that its binding takes as an ImageButton (the search box's clear). */
class ImageButtonWithWord @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageButton(context, attrs) {
    private val word = WordUnder(this, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(maxOf(measuredWidth, resolveSize(word.width(), widthMeasureSpec)), measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        word.draw(canvas)
    }
}

/** Draws [view]'s content description under its image, in the room it keeps below the image. */
internal class WordUnder(private val view: ImageView, attrs: AttributeSet?) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, view.resources.displayMetrics)
    }
    private val wordHeight = (paint.fontSpacing + 0.5f).toInt()

    init {
        val values = view.context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        paint.color = values.getColor(0, Color.DKGRAY)
        values.recycle()
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom + wordHeight)
    }

    private val word get() = view.contentDescription?.toString().orEmpty()

    fun width() = paint.measureText(word).toInt() + view.paddingLeft + view.paddingRight

    fun draw(canvas: Canvas) =
        canvas.drawText(word, view.width / 2f, view.height - view.paddingBottom + wordHeight - paint.descent(), paint)
}
