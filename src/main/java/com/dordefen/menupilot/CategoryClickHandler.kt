package com.dordefen.menupilot

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Handles the action when a category is clicked in the category dialog
fun MainActivity.handleCategoryClick(scope: CoroutineScope) {
    // Get count of password prompt for "Create category"
    val callPwd = sharedDataViewModel.getCountByName("Create category")
    Log.i("=pswdAddCategory==", "" + callPwd)

    // Run on main thread to display password dialog or show category form
    scope.launch(Dispatchers.Main) {
        // Only a count of exactly 1 asks for the admin password. A count of 0, 2 or more opens the
        // category form directly.
        if (callPwd == 1) {
            // Need admin password, show dialog
            showAdminPasswordDialog("Create category")
        } else {
            // Password not needed, directly show add category form
            showAddCategorySubDialog(this@handleCategoryClick)
        }
    }
}
