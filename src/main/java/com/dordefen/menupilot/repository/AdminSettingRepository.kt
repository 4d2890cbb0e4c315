/*
 * Changes the admin password stored for a user configuration row, sending the write to a
 * background IO coroutine so the call returns at once.
 */
package com.dordefen.menupilot.repository

import com.dordefen.menupilot.module.persistence.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdminSettingRepository(appDatabase: AppDatabase) {

    private val database: AppDatabase = appDatabase

    fun updateAdminPassword(id: Int, password: String) {
        CoroutineScope(Dispatchers.IO).launch {
            database.userConfigurationDao().updateAdminPassword(id,password)
        }
    }
}
