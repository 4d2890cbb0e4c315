/*
 * Shared UI state: database flows for printers, layouts, printer-label mappings, user
 * configuration and localisation items are exposed as LiveData, display preferences are restored
 * from PrefsStore at construction, and page-visibility flags load once on an IO coroutine. The
 * setters save tile size and alignment to preferences and push values into MutableLiveData that
 * screens observe. Label stock records are read and written straight through the DAO on the
 * caller's thread. checkPrintingValidations and getLocalisedString read LiveData .value, so they
 * see data only once those LiveData have an active observer and have emitted.
 */
package com.dordefen.menupilot.common

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.dordefen.TILE_SIZE
import com.dordefen.menupilot.R
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import com.dordefen.menupilot.data.model.entitymodel.VisibilitySetting
import com.dordefen.menupilot.data.model.queryModel.ItemCategoryColorMapping
import com.dordefen.menupilot.data.model.queryModel.QMLocalisationItem
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.repository.SharedRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt
import java.util.Locale
import app.core.PrefsStore

class SharedDataViewModel(
    val repository: SharedRepository,
    @JvmField val sharedPreference: PrefsStore,
    appDatabase: AppDatabase
) : ViewModel() {


    // Read as the paired printers, the printer-to-layout mappings and the layouts by their observers.
    val printersLiveData = repository.appDatabase.bluetoothDao().observeAll().asLiveData()
    val layoutsLiveData = repository.appDatabase.layoutDao().observeAll().asLiveData()
    val printerLabelMappingsLiveData = repository.appDatabase.printerLabelMappingDao().observeAll().asLiveData()
    /**
     * checkPrintingValidations reads this through .value, which stays null until the LiveData is
     * observed and the flow emits; with no configuration every print is allowed.
     */
    var userConfigurationLiveData = repository.appDatabase.userConfigurationDao().observeConfiguration().asLiveData()
    /**
     * getLocalisedString reads .value of this; while nothing observes it, the value is null and
     * every lookup returns the default text.
     */
    val localisationItemsLiveData = appDatabase.localisationDao().observeLocalisationItems().asLiveData()

    /**
     * Keyed by page name; stays empty until the init load completes, then is replaced by a new map
     * rather than changed in place.
     */
    @JvmField var visibilitySettingsMap: Map<String, Boolean> = HashMap()
    val visibilitySettingsLiveData = MutableLiveData<List<VisibilitySetting>>()

    @JvmField val sortAscending = MutableLiveData<Boolean>()
    val tileSize = MutableLiveData<TILE_SIZE>()
    val messageLiveData = MutableLiveData<String>()
    val itemId = MutableLiveData<String>()
    val printerStatus = MutableLiveData<com.dordefen.PrinterStatus>()
    val errorLiveData = MutableLiveData<String>()


    init {
        Log.d("TAG", "SharedDataViewMode Init")
        // The scope is not tied to the ViewModel, so this load is not cancelled when the ViewModel
        // is cleared; postValue is needed because it runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val visibilitySettings = repository.appDatabase.visibilitySettingDao().getAll()
            if (visibilitySettings != null) {
                val newFrontLizenseSiteViewSettingsMap: MutableMap<String, Boolean> = LinkedHashMap()
                for (lizenseViewSetting in visibilitySettings) {
                    // A duplicate pageName keeps the last row's flag, a null show counts as
                    // hidden, and a null pageName throws inside the coroutine, leaving the map and
                    // LiveData unchanged.
                    newFrontLizenseSiteViewSettingsMap[lizenseViewSetting.pageName!!] = lizenseViewSetting.show ?: false
                }
                visibilitySettingsMap = newFrontLizenseSiteViewSettingsMap
                visibilitySettingsLiveData.postValue(visibilitySettings)
            }
        }

        // setValue here requires the ViewModel to be built on the main thread; sort order defaults
        // to ascending.
        sortAscending.value = sharedPreference.getBooleanValue("SORT_ASC", true)
        // The stored column count is mapped back to its TILE_SIZE; an absent key gives REGULAR,
        // and a count matching no size leaves tileSize null.
        val tilesColumns = sharedPreference.sharedPrefs.getInt("TILE_SIZE", TILE_SIZE.REGULAR.columns)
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

        userConfigurationLiveData = repository.appDatabase.userConfigurationDao().observeConfiguration().asLiveData()
    }

    /**
     * indexOf matches by QMLocalisationItem's equality against a probe carrying localizedDBId, so
     * the fields that equality compares decide which item is found.
     */
    fun getLocalisedString(localizedDBId: String, defaultStringValueFromString: String): String {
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
        // init reads this column count back under "TILE_SIZE" to restore the size.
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

    /**
     * Like getPrintScanLabel, these write through the DAO synchronously and return what it
     * returns.
     */
    fun updatePrintScanLabel(code: String, name: String, size: Long, thresholdCount: Int, type: String, printType: String): Int =
        repository.appDatabase.printScanLabelDao().updateLabel(code, name, size, thresholdCount, type, printType)

    fun insertPrintScanLabel(label: PrintScanLabel): Long =
        repository.appDatabase.printScanLabelDao().insert(label)

    fun insertPrinterDetails(bluetooth: Bluetooth) {
        // Fire-and-forget on IO in a scope not tied to the ViewModel; callers get no result or
        // completion signal.
        CoroutineScope(Dispatchers.IO).launch {
            repository.insertPrinterDetails(bluetooth)
        }
    }

    fun getCountByName(name: String): Int {
        // Passes name to countByPassword and returns the count synchronously on the caller's
        // thread.
        return repository.appDatabase.adminPasswordDao().countByPassword(name)
    }

    /**
     * Whether count labels of one size may print, and the message to show (0 for none). labelName
     * is the size key, width then height in whole inches ("42"); isLabelType counts stock in
     * labels, otherwise in inches.
     */
    fun checkPrintingValidations(count: Int, isLabelType: Boolean, labelName: String?, checkForAlerts: Boolean?): Pair<Boolean, Int> = run validation@{
        // A zero or negative count needs no check and is allowed without a message.
        if (count <= 0) return@validation Pair(true, 0)

        val userConfig =
            userConfigurationLiveData.value as UserConfiguration?
                ?: return@validation Pair(true, 0)

        // Emergency mode is checked before checkForAlerts, so it applies even with alerts off.
        // Example: limit 10, 7 already printed, count 3 gives 10 >= 10, so the print is blocked; a
        // null limit counts as 0 and blocks any positive count.
        if (userConfig.isEmergencyMode == true) {
            val emergencyLimit = userConfig.emergencyUnlockCount ?: 0
            val printCount = sharedPreference.sharedPrefs
                .getInt("emergency_print_count", 0)

            return@validation if (printCount + count >= emergencyLimit) {
                Pair(false, R.string.emergency_unlock_error_message)
            } else {
                Pair(true, 0)
            }
        }

        // Outside emergency mode, stock checks run only when checkForAlerts is true; false or null
        // allows the print.
        if (checkForAlerts != true) return@validation Pair(true, 0)
        val repo = repository
        // isLabelType sets both the print type and whether stock is counted in labels or
        // inches.
        val printType = if (isLabelType) "Normal" else "Continuous"

        if (isLabelType) {
            Log.d("TAG", "checkPrintingValidations: labelName: $labelName")
            val totalLabels = repo.getLabelPrintCount(labelName!!, printType)
            val usedLabels = repo.getPrintCount(labelName, printType)
            val newPrintCount = usedLabels + count

            val labelThreshold = userConfig.warningLabelThresholdCount ?: 10
            // Checks go from hardest to softest: no stock left, then stock below the threshold
            // after this run, then a warning that still allows printing.
            if (totalLabels - usedLabels == 0L) {
                return@validation Pair(false, R.string.print_label_scan_alert)
            }
            // Example: 100 labels, 80 used, count 15 leaves 5, below the default threshold 10, so
            // the print is refused.
            if (totalLabels - newPrintCount < labelThreshold) {
                return@validation Pair(false, R.string.print_out_of_label)
            }

            val warningLimit = userConfig.labelPrintWarning ?: 0
            // A missing labelPrintWarning counts as 0, so any positive count gets the warning.
            if (count > warningLimit) {
                return@validation Pair(true, R.string.print_label_with_warning)
            }
        } else {
            // First character selects the roll, second one is the inches used per label
            val barcodeSize = labelName?.toCharArray()
            Log.d("TAG", "checkPrintingValidations: labelName: ${barcodeSize}[0]")
            // labelName needs at least two characters. Example: "42" with count 3 looks up roll
            // "4" and uses 3 × 2 = 6 inches.
            val totalInches = repo.getLabelPrintCount(barcodeSize!![0].toString(), printType)
            val usedInches = repo.getPrintCount(barcodeSize[0].toString(), printType)
            val totalCount = count * Character.getNumericValue(barcodeSize[1])
            val newPrintCount = usedInches + totalCount

            val labelThreshold = userConfig.warningLabelThresholdCountInches ?: 10
            if (totalInches - usedInches == 0L) {
                return@validation Pair(false, R.string.print_label_scan_alert_inches)
            }
            if (totalInches - newPrintCount < labelThreshold) {
                return@validation Pair(false, R.string.print_out_of_label_inches)
            }

            val warningLimit = userConfig.labelPrintWarning ?: 0
            if (count > warningLimit) {
                return@validation Pair(true, R.string.print_label_with_warning)
            }
        }

        Pair(true, 0)
    }

    /**
     * Builds the size key from the layout's dimensions rounded to whole inches, e.g. 4.0 by 2.4
     * gives "42"; a null dimension becomes 0, and Locale.ROOT keeps ASCII digits on any device.
     */
    fun checkPrintingValidations(count: Int, isNormal: Boolean, layout: QMLayoutWithPrinterMapping, showKeyLabel: Boolean) =
        checkPrintingValidations(count, isNormal,
            String.format(Locale.ROOT, "%d%d", (layout.labelWidthInch ?: 0f).roundToInt(), (layout.labelHeightInch ?: 0f).roundToInt()), showKeyLabel)

    /**
     * Each call builds a new LiveData from a fresh DAO flow, so observers must use the returned
     * instance.
     */
    fun getItemCategoryColorMappings(name: String): LiveData<List<ItemCategoryColorMapping>> {
        return repository.appDatabase.itemDao().observeColorMappings(name).asLiveData()
    }
}
