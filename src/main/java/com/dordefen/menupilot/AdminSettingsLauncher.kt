package com.dordefen.menupilot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Checks whether the settings screen needs the admin password before opening it
fun MainActivity.checkAdminPasswordNLaunch(scope: CoroutineScope) {
    // Get count of password prompt for "Settings"
    val callPwd = sharedDataViewModel.getCountByName("Settings")

    // Run on main thread
    scope.launch(Dispatchers.Main) {
        // Only a count of exactly 1 asks for the password. Any other value opens settings at once.
        if (callPwd == 1) {
            // Need admin password, show dialog
            isAdminPasswordPending = true
            showAdminPasswordDialog("settings")
        } else {
            // Password not needed, directly open settings screen
            onNavigationClick(binding.sideMenu.settings, true)
        }
    }
}
