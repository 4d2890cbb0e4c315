package com.dordefen.menupilot

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Handles the action when the new item option is clicked in the category dialog
fun MainActivity.handleNewItemClick(scope: CoroutineScope) {
    // Get count of password prompt for "Add new item"
    val callPwd = sharedDataViewModel.getCountByName("Add new item")
    Log.i("=pswdAddItem==", "" + callPwd)

    // Run on main thread
    scope.launch(Dispatchers.Main) {
        // Only a count of exactly 1 asks for the admin password. Any other count, including 0,
        // opens the add item form directly.
        if (callPwd == 1) {
            // Need admin password, show dialog
            showAdminPasswordDialog("Add new item")
        } else {
            // Password not needed, directly show add item form
            addNewItem(this@handleNewItemClick)
        }
    }
}
