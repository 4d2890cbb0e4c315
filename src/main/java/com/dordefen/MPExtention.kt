/*
 * Shared helpers for the main screen: display formatting for text and numbers, dialog sizing,
 * status toasts, and thin wrappers that cast an Activity to MainActivity and act on its search
 * field, toolbar, navigation and progress indicator. Each MainActivity helper needs a real
 * MainActivity, because any other Activity makes the cast throw ClassCastException. The click
 * extensions attach the two listeners from ui.clicks, and the extension forms at the end delegate
 * to the Activity-parameter functions.
 */
package com.dordefen

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.ConfigurationCompat
import com.dordefen.menupilot.MainActivity
import com.dordefen.menupilot.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import ui.clicks.MultiClickListener
import ui.clicks.ThrottledClickListener

/**
 * Upper-cases the first character and lower-cases the rest with Locale.ROOT, so the result doesn't
 * follow the device language. For example, "hELLO wORLD" becomes "Hello world", and an empty
 * string stays empty.
 */
internal fun String.capitalizeFirst(): String {
    val stringToConvert = this
    return if (TextUtils.isEmpty(stringToConvert)) "" else Character.toUpperCase(
        stringToConvert[0]
    ) + stringToConvert.substring(1).lowercase(Locale.ROOT)
}

/**
 * Parses the whole string as a Long and formats it with grouping for the first configured locale.
 * For example, "1234567" gives "1,234,567" in English and "1.234.567" in German. Input that isn't
 * a plain integer, such as "12.5", fails the parse and is returned unchanged, as are an empty
 * string and a null locale.
 */
internal fun String.formatNumber(context: Context): String {
    var formated: String
    formated = this
    if (this.length > 0) {
        try {
            val value = java.lang.Long.valueOf(this)
            val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0]
            if (locale != null) {
                val formatter: DecimalFormat =
                    NumberFormat.getInstance(locale) as DecimalFormat
                formated = formatter.format(value.toLong())
            }
        } catch (ne: NumberFormatException) {
            ne.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
            formated = this
        }
    }
    return formated
}

/**
 * s1 decides how s is shown before s2 is appended: empty, "Decimal" or "FreeText" keep s as is,
 * "Integer" drops everything from the first dot, and any other s1 yields "". For example,
 * ("12.75", "Integer", " kg") gives "12 kg" and ("12.75", "Decimal", " kg") gives "12.75 kg". A
 * null or empty s gives "".
 */
internal fun formatWithSuffix(s: String?, s1: String, s2: String): String {
    if (s == null)
        return ""
    return try {
        if (s.isEmpty())
            ""
        else if (s1.isEmpty() || s1 == "Decimal" || s1 == "FreeText") {
            s + s2
        } else if (s1.isNotEmpty() && s1 == "Integer") {
            if (s.contains(".")) {
                s.substring(0, s.indexOf(".")) + s2
            } else (s) + (s2)
        }
        else ""
    } catch (e: Exception) {
        e.printStackTrace()
        s
    }
}

/**
 * True when the toolbar search field holds at least one character.
 */
internal fun hasInputText(activity: Activity): Boolean {
    val inputText = (activity as MainActivity).binding.layToolbar.editSearch.text
    return (!inputText.isNullOrEmpty())
}

/**
 * Sets the dialog window to 65% of the width, wraps the height to its content and centers it. From
 * API 30 the width is the window bounds minus the left and right system-bar insets, so a 1080 px
 * window with no side insets gives 702 px. Older versions use the display width from
 * Display.getSize, and there a null window throws at the !!.
 */
internal fun setDialogWidth(dialog: AlertDialog, activity: Activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val windowMetrics = activity.windowManager.currentWindowMetrics
        val insets = windowMetrics.windowInsets
            .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        val widthVal =
            windowMetrics.bounds.width() - insets.left - insets.right
        val heightVal =
            windowMetrics.bounds.height() - insets.top - insets.bottom

        val window = dialog.window
        if (window != null) {
            window.setLayout((widthVal * 0.65).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.CENTER)
        }
    } else {
        val window = dialog.window!!

        val size = Point()
        val display = window.windowManager.defaultDisplay
        display.getSize(size)
        window.setLayout((size.x * 0.65).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }
}

internal fun setInputText(activity: Activity, toBeUpdate: String) {
    // The flag is raised before setText, so it is already set when the search text changes.
    MainActivity.wasSyncRequested = true
    val activity = activity as MainActivity
    activity.binding.layToolbar.editSearch.setText(toBeUpdate)
    activity.binding.layToolbar.editSearch.setSelection(toBeUpdate.length)
    activity.binding.layToolbar.editSearch.showSoftInputOnFocus = true
    activity.binding.layToolbar.editSearch.requestFocus()
}

//extension functions
internal fun View.setMultipleClickListener(callback: (View) -> Unit) {
    // The callback runs only on the third click of a quick burst; see MultiClickListener.
    this.setOnClickListener(MultiClickListener { callback(it) })
}

internal fun View.setSafeOnClickListener(callback: (View) -> Unit) {
    // Clicks within 1500 ms of the last accepted click are dropped.
    this.setOnClickListener(ThrottledClickListener(intervalMs = 1500) { callback(it) })
}

/**
 * Makes the toolbar and the bottom navigation visible.
 */
internal fun showContentViews(activity: Activity) {
    val activity = activity as MainActivity
    activity.binding.layToolbar.root.visibility = View.VISIBLE
    activity.binding.navigation.visibility = View.VISIBLE
}

/**
 * Shows the message's toString() in a custom layout whose background marks success or failure.
 * The toast is returned already shown.
 */
internal fun makeStatusToast(message: Any, activity: Activity, success: Boolean): Toast {
    val inflater = activity.layoutInflater
    val layout: View =
        inflater.inflate(
            R.layout.toast_custom_ui,
            activity.findViewById(R.id.toast_container)
        )
    val toast = Toast.makeText(
        activity, message.toString(), Toast.LENGTH_LONG
    )
    val text: TextView = layout.findViewById(R.id.toast_text)
    val buttonClickParent: RelativeLayout = layout.findViewById(R.id.button_click_parent)

    if (success) {
        buttonClickParent.setBackgroundResource(R.drawable.ic_new_success_toast)
    } else {
        buttonClickParent.setBackgroundResource(R.drawable.ic_new_failed_toast)
    }
    text.text = message.toString()
    toast.setGravity(Gravity.BOTTOM, 0, 40)
    // Once the custom view is set, it replaces makeText's default text, which is why the message
    // is also written into toast_text.
    toast.view = layout
    toast.show()

    return toast
}

/**
 * Hides MainActivity's progress indicator.
 */
internal fun dispatchToMainActivity(activity: Activity) =
    (activity as MainActivity).dismissProgress()

/**
 * Only progressType, action and cancelaction reach MainActivity.showProgress.
 */
internal fun showProgress(activity: Activity,
                          progressType: MainActivity.ProgressType,
                           cancelable: Boolean = false,
                            dismissable: Boolean = false,
                           action: () -> Unit = {},
                            cancelaction: () -> Unit = {} ) =
    (activity as MainActivity).showProgress(progressType, action, cancelaction)

// Extension forms of the helpers above, as most callers call them.
@JvmName("hasInputTextOn")
internal fun Activity.hasInputText(): Boolean = hasInputText(this)

@JvmName("setInputTextOn")
internal fun Activity.setInputText(toBeUpdate: String) = setInputText(this, toBeUpdate)

@JvmName("showProgressOn")
internal fun Activity.showProgress(progressType: MainActivity.ProgressType, cancelable: Boolean = false, dismissable: Boolean = false,
                                   action: () -> Unit = {}, cancelaction: () -> Unit = {}) =
    showProgress(this, progressType, cancelable, dismissable, action, cancelaction)
