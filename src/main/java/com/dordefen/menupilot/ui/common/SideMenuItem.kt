package com.dordefen.menupilot.ui.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dordefen.menupilot.R

/**
 * One entry of the side menu: an icon above a title (sidemenu_image, sidemenu_title). The active
 * entry shows the selector drawable behind it; the others show none.
 */
class SideMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val icon = ImageView(context)
    val textView = TextView(context)
    private var selectorRes = R.drawable.ic_pattern
    private var active = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        addView(icon)
        addView(textView)
        textView.gravity = Gravity.CENTER
        val values = context.obtainStyledAttributes(attrs, R.styleable.sidemenu_attributes)
        icon.setImageResource(values.getResourceId(R.styleable.sidemenu_attributes_sidemenu_image, 0))
        textView.text = values.getString(R.styleable.sidemenu_attributes_sidemenu_title)
        active = values.getBoolean(R.styleable.sidemenu_attributes_sidemenu_selected, false)
        values.recycle()
        setActive(active)
    }

    /** The drawable shown behind the entry while it is active. */
    fun setSelector(resId: Int) {
        selectorRes = resId
        setActive(active)
    }

    fun setActive(isActive: Boolean) {
        active = isActive
        if (isActive) setBackgroundResource(selectorRes) else setBackgroundColor(Color.TRANSPARENT)
        textView.setTextColor(if (isActive) Color.BLACK else Color.DKGRAY)
    }
}
