/*
 * Holds an AdminSettingRepository passed in through the constructor and declares nothing else.
 */
package com.dordefen.menupilot.ui.settings.admin

import androidx.lifecycle.ViewModel
import com.dordefen.menupilot.repository.AdminSettingRepository

class AdminPasswordViewModel(
    @JvmField val adminSettingRepository: AdminSettingRepository
) : ViewModel() {
}
