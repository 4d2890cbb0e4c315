/*
 * Builds the help popup for the side menu's help view: a list of MenuModel entries shown through
 * MenuAdapter in a RecyclerView inside a focusable PopupWindow. The popup is stored in
 * activity.helpPopupWindow, then anchored beside the help view on the left or right according to
 * the saved "align" preference, with offsets scaled by screen density. Any exception while
 * building or showing it is caught and printed, and no popup appears.
 */
package com.dordefen.menupilot

import app.ui.adapter.MenuAdapter
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.dordefen.menupilot.model.MenuModel

/**
 * Navigation click listener.
 * Opens the help menu as a popup window next to the side menu's help view.
 */
internal class NavigationClickAction(
    private val activity: MainActivity,
) : (View) -> Unit {

    /**
     * The clicked view is not used: the popup is always anchored to binding.sideMenu.help, and the
     * home fragment is refreshed before the menu is built.
     */
    override fun invoke(it: View) {
        val draw = activity.binding.sideMenu.help
        activity.refreshHomeFragment()
        try {
            val helpModels: ArrayList<MenuModel> = ArrayList()

            // Each entry pairs a fixed uppercase menuTitle with a displayTitle looked up by key,
            // with the bundled string resource passed as the default.
            val helpItem = MenuModel()
            helpItem.imgMenu = R.drawable.ic_help
            helpItem.menuTitle = "HELP"
            helpItem.displayTitle = activity.sharedDataViewModel.getLocalisedString("nav_help", activity.getString(R.string.nav_help))
            helpModels.add(helpItem)

            // Utility Label is listed only when enabled in the visibility settings
            val visibilityMap = activity.sharedDataViewModel.visibilitySettingsMap
            // A null settings map or a missing key both count as hidden.
            val isUtilityLabelVisible = visibilityMap?.get("Utility Label") ?: false

            if (isUtilityLabelVisible) {
                val utilityItem = MenuModel()
                utilityItem.imgMenu = R.drawable.ic_matt85_printer_
                utilityItem.menuTitle = "UTILITY LABEL"
                utilityItem.displayTitle = activity.sharedDataViewModel.getLocalisedString("nav_utility", activity.getString(R.string.nav_utility))
                helpModels.add(utilityItem)
            }

            val chatItem = MenuModel()
            chatItem.imgMenu = R.drawable.ic_chat
            chatItem.menuTitle = "CHAT"
            chatItem.displayTitle = activity.sharedDataViewModel.getLocalisedString("nav_chat", activity.getString(R.string.nav_chat))
            helpModels.add(chatItem)

            val supportItem = MenuModel()
            supportItem.imgMenu = R.drawable.ic_support_
            supportItem.menuTitle = "SUPPORT"
            supportItem.displayTitle = activity.sharedDataViewModel.getLocalisedString("nav_support", activity.getString(R.string.nav_support))
            helpModels.add(supportItem)

            val textAlign = activity.userPreferences.getString("align", "")
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popupView = inflater.inflate(R.layout.layout_help_popup, null, false)
            val recyclerView = popupView.findViewById<RecyclerView>(R.id.recycle_help_popup)
            val menuAdapter = MenuAdapter(helpModels, activity)
            recyclerView.adapter = menuAdapter
            // Created focusable, so it takes touch and key focus while open; the reference on the
            // activity is replaced on every click.
            activity.helpPopupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            activity.helpPopupWindow.setBackgroundDrawable(BitmapDrawable(activity.resources, ""))
            activity.helpPopupWindow.isOutsideTouchable = true
            val density: Float = activity.resources.displayMetrics.density
            val dimension = activity.resources.getDimension(R.dimen.sidemenu_size).toInt()
            // Truncated to whole pixels: density 1.5 gives 7 px, and density 3 gives 15 px.
            val offset = (5 * density).toInt() // 5 dp to px
            val viewRect: Rect?
            val location: IntArray = IntArray(2)
            // Screen bounds of the help view; a NullPointerException here leaves viewRect null,
            // and then neither branch shows the popup.
            viewRect = try {
                draw.getLocationOnScreen(location)
                Rect().apply {
                    left = location[0]
                    top = location[1]
                    right = left + draw.width
                    bottom = top + draw.height
                }
            } catch (ignored: NullPointerException) {
                null
            }
            // Any other value, including the default when the key is absent, uses the right-hand
            // layout.
            if (textAlign == "LEFT") {
                if (viewRect != null) {
                    // Raises the popup by the side-menu size from the help view's bottom. For
                    // example, with bottom 800 px and dimension 100 px, density 3 gives 800-100+15
                    // = 715, and density 1.5 gives 800-100-7 = 693.
                    val yOffset = if (density < 2f) {
                        viewRect.bottom - dimension - offset
                    } else {
                        viewRect.bottom - dimension + offset
                    }
                    recyclerView.background = activity.getDrawable(R.drawable.menu_background)
                    activity.helpPopupWindow.animationStyle = R.style.animation_left_to_right
                    // With TOP|LEFT gravity, x = viewRect.right puts the popup's left edge at the
                    // help view's right edge.
                    activity.helpPopupWindow.showAtLocation(
                        draw,
                        Gravity.TOP or Gravity.LEFT,
                        viewRect.right,
                        yOffset
                    )
                }
            } else {
                if (viewRect != null) {
                    // Measured in from the screen's right edge under Gravity.RIGHT. For example,
                    // dimension 100 px at density 3 gives 100-15-15 = 70.
                    val xOffset = if (density < 2f) {
                        dimension
                    } else {
                        dimension - offset - offset
                    }
                    val yOffset = if (density < 2f) {
                        viewRect.bottom - dimension - offset
                    } else {
                        viewRect.bottom - dimension + offset
                    }
                    recyclerView.background =
                        activity.getDrawable(R.drawable.menu_right_background)
                    activity.helpPopupWindow.animationStyle = R.style.animation_right_to_left
                    activity.helpPopupWindow.showAtLocation(
                        draw,
                        Gravity.TOP or Gravity.RIGHT, xOffset, yOffset
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
