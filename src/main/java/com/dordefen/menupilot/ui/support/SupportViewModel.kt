package com.dordefen.menupilot.ui.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dordefen.menupilot.data.model.entitymodel.PortalSettings
import com.dordefen.menupilot.module.persistence.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
* This Class is used to load required data initially and make available to activity/fragment*/
class SupportViewModel(val database: AppDatabase) : ViewModel() {
    val portalSettings = MutableLiveData<PortalSettings>()

    /**
     * Loads on the IO dispatcher, so postValue is needed rather than setting the value directly.
     */
    init {
        CoroutineScope(Dispatchers.IO).launch {
            // Only the first returned row is published.
            database.portalSettingsDao().getAll().firstOrNull()?.let { portalSettings.postValue(it) }
        }

    }

}
