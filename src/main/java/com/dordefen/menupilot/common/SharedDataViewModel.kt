package com.dordefen.menupilot.common

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.dordefen.TILE_SIZE
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import com.dordefen.menupilot.data.model.entitymodel.VisibilitySetting
import com.dordefen.menupilot.data.model.queryModel.ItemCategoryColorMapping
import com.dordefen.menupilot.data.model.queryModel.QMLocalisationItem
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.repository.SharedRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.PrefsStore

/**
 * Holds app-wide data for screens sharing this ViewModel. The Room-backed LiveData fields stay
 * empty until their queries emit, so callers must handle null values.
 */
class SharedDataViewModel(
    val repository: SharedRepository,
    val sharedPreference: PrefsStore,
    appDatabase: AppDatabase
) : ViewModel() {


    // Read as the paired printers, the printer-to-layout mappings and the layouts by their observers.
    val categoryLiveData = repository.appDatabase.bluetoothDao().observeAll().asLiveData()
    val itemLiveData = repository.appDatabase.layoutDao().observeAll().asLiveData()
    val printerLiveData = repository.appDatabase.printerLabelMappingDao().observeAll().asLiveData()
    var colorMappingLiveData = repository.appDatabase.userConfigurationDao().observeConfiguration().asLiveData()
    val localisationItemsLiveData = appDatabase.localisationDao().observeLocalisationItems().asLiveData()

    var visibilitySettingsMap: Map<String, Boolean> = HashMap()
    val visibilitySettingsLiveData = MutableLiveData<List<VisibilitySetting>>()

    val sortAscending = MutableLiveData<Boolean>()
    val tileSize = MutableLiveData<TILE_SIZE>()
    val messageLiveData = MutableLiveData<String>()
    val errorLiveData = MutableLiveData<String>()


    init {
        Log.d("TAG", "SharedDataViewMode Init")
        // Runs off the main thread, so it uses postValue. visibilitySettingsMap stays empty until
        // the full map is built and then swapped in whole.
        CoroutineScope(Dispatchers.IO).launch {
            val visibilitySettings = repository.appDatabase.visibilitySettingDao().getAll()
            if (visibilitySettings != null) {
                val newFrontLizenseSiteViewSettingsMap: MutableMap<String, Boolean> = LinkedHashMap()
                for (lizenseViewSetting in visibilitySettings) {
                    // A row with a null pageName throws. A null show counts as hidden. With
                    // duplicate page names, the later row wins.
                    newFrontLizenseSiteViewSettingsMap[lizenseViewSetting.pageName!!] = lizenseViewSetting.show ?: false
                }
                visibilitySettingsMap = newFrontLizenseSiteViewSettingsMap
                visibilitySettingsLiveData.postValue(visibilitySettings)
            }
        }

        // Setting .value directly needs the main thread, so this ViewModel must be constructed
        // there.
        sortAscending.value = sharedPreference.getBooleanValue("SORT_ASC", true)
        val tilesColumns = sharedPreference.sharedPrefs.getInt("TILE_SIZE", TILE_SIZE.REGULAR.columns)
        // The stored column count maps back to a TILE_SIZE. An unmatched count leaves tileSize
        // without a value.
        when(tilesColumns) {
            TILE_SIZE.REGULAR.columns -> {
                tileSize.value = (TILE_SIZE.REGULAR)
            }
            TILE_SIZE.LARGE.columns -> {
                tileSize.value = (TILE_SIZE.LARGE)
            }
            TILE_SIZE.SMALL.columns -> {
                tileSize.value = (TILE_SIZE.SMALL)
            }
            else -> {}
        }

        colorMappingLiveData = repository.appDatabase.userConfigurationDao().observeConfiguration().asLiveData()
    }

    fun getLocalisedString(localizedDBId: String, defaultStringValueFromString: String): String {
        // Matches by indexOf against a probe item with only the id set, so the match depends on
        // QMLocalisationItem equality. Before localisations load, this yields -1.
        val index = localisationItemsLiveData.value?.indexOf(
            QMLocalisationItem(Int.MAX_VALUE, localizedDBId, "")) ?: -1
        val filteredPage: QMLocalisationItem? =
            if (index == -1) {
                null
            } else {
                localisationItemsLiveData.value?.get(index)
            }

        // An unknown id falls back to the default text; a known id without a label yields an empty string
        val labelText: String = if (index == -1) defaultStringValueFromString else filteredPage?.labelName ?: ""

        Log.i(
            "TAG",
            "getLocalisedString: $labelText, id:$localizedDBId, intid:$defaultStringValueFromString")

        return labelText

    }

    /** The category last added, which the home screen shows. */
    val selectedCategory = MutableLiveData<String>()

    /** Saves the tile size's column count and shows it (display settings). */
    fun updateTileSize(size: TILE_SIZE) {
        sharedPreference.saveInt("TILE_SIZE", size.columns)
        tileSize.value = size
    }

    /** Saves the side the menu stands on, LEFT or RIGHT (display settings). */
    fun updateAlignment(alignment: String) {
        sharedPreference.saveString("align", alignment)
    }

    fun updateSelectedCategory(categoryName: String) {
        selectedCategory.value = categoryName
    }

    /** The key label stored under the scanned code, or null. Runs on the caller's thread. */
    fun getPrintScanLabel(code: String): PrintScanLabel? =
        repository.appDatabase.printScanLabelDao().getByCode(code)

    fun updatePrintScanLabel(code: String, name: String, size: Long, thresholdCount: Int, type: String, printType: String): Int =
        repository.appDatabase.printScanLabelDao().updateLabel(code, name, size, thresholdCount, type, printType)

    fun insertPrintScanLabel(label: PrintScanLabel): Long =
        repository.appDatabase.printScanLabelDao().insert(label)

    fun insertPrinterDetails(bluetooth: Bluetooth) {
        // This scope is not tied to the ViewModel, so clearing the ViewModel does not cancel the
        // save.
        CoroutineScope(Dispatchers.IO).launch {
            repository.insertPrinterDetails(bluetooth)
        }
    }

    fun getCountByName(name: String): Int {
        // The query runs synchronously on the caller's thread.
        return repository.appDatabase.adminPasswordDao().countByPassword(name)
    }

    fun getItemCategoryColorMappings(name: String): LiveData<List<ItemCategoryColorMapping>> {
        // Each call creates a new LiveData, so repeated calls do not share one source.
        return repository.appDatabase.itemDao().observeColorMappings(name).asLiveData()
    }
}
