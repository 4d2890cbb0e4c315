/*
 * Serves layout data to the settings UI from the app database. At construction, two background
 * queries fill separate lists for layout types 1 and 0. A third LiveData follows every layout
 * through the DAO's observeAll stream. Writes go through updateDefaultLayoutId. Each database call
 * is launched on its own IO coroutine scope and returns nothing to the caller.
 */
package com.dordefen.menupilot.ui.settings.layouts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.dordefen.menupilot.module.persistence.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.LocalRepository

class LayoutsViewModel constructor(private val dbHolder: LocalRepository) : ViewModel() {
    private val _rotationalLayouts = MutableLiveData<List<Layout>>()
    private val _nutritionalLayouts = MutableLiveData<List<Layout>>()
    val rotationalLayouts: LiveData<List<Layout>> = _rotationalLayouts
    val nutritionalLayouts: LiveData<List<Layout>> = _nutritionalLayouts
    /**
     * asLiveData collects the observeAll Flow only while this LiveData has active observers.
     */
    val layoutLiveData = (dbHolder.database as AppDatabase).layoutDao().observeAll().asLiveData()

    init {
        // async call; layout type 1 is rotational, 0 is nutritional
        CoroutineScope(Dispatchers.IO).launch {
            val layout = (dbHolder.database as AppDatabase).layoutDao().getLayoutsByType(1)
            // postValue is needed because this runs off the main thread, where setValue would
            // throw.
            _rotationalLayouts.postValue(layout)
        }
        CoroutineScope(Dispatchers.IO).launch {
            val layout = (dbHolder.database as AppDatabase).layoutDao().getLayoutsByType(0)
            _nutritionalLayouts.postValue(layout)
        }
    }

    /**
     * Fire-and-forget: callers cannot tell when the update finishes or whether it failed.
     */
    fun updateDefaultLayoutId(layoutId: Int, layoutType: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            (dbHolder.database as AppDatabase).userConfigurationDao().updateDefaultLayoutId(layoutId, layoutType)
        }
    }
}
