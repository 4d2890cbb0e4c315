/*
 * Holds the data for the item detail screen and reads or writes it through the database's DAOs on
 * IO coroutines. fetchItemDetails runs its queries one after another in a single coroutine and
 * assigns layouts, prep stages, nutrition info and UK data before it posts the item, so an
 * observer of item finds those fields already set. The favourite LiveData and arucoDynamicImage
 * are filled by separate extension functions. insertPrinterDetails updates a printer already
 * stored under the same MAC address, or inserts it.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dordefen.menupilot.data.model.entitymodel.ArucoCodeDynamicImage
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.ItemUKData
import com.dordefen.menupilot.data.model.entitymodel.NutritionInfo
import com.dordefen.menupilot.data.model.entitymodel.PrepStage
import com.dordefen.menupilot.data.model.queryModel.QMItemWithFavouriteMapping
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.repository.CommonRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemDetailViewModel(val appDatabase: AppDatabase, val repository: CommonRepository) :
    ViewModel() {
    val item = MutableLiveData<Item?>()
    val favourite = MutableLiveData<QMItemWithFavouriteMapping?>()

    /**
     * Reading this before the fetchItemDetails coroutine assigns it throws
     * UninitializedPropertyAccessException, and the same holds for prepstages.
     */
    lateinit var layouts: ArrayList<QMLayoutWithPrinterMapping>
    lateinit var prepstages: ArrayList<PrepStage>
    var nutritionInfo: NutritionInfo? = null
    var itemUkData: ItemUKData? = null
    var arucoDynamicImage: ArucoCodeDynamicImage? = null

    // Full loading pipeline for item detail screen
    fun fetchItemDetails(itemId: String) {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // Layouts/Printers
            layouts = ArrayList()
            // Layouts do not depend on itemId, and each call replaces the list with a new
            // instance.
            layouts.addAll(appDatabase.layoutDao().getLayoutsWithPrinterMappings())

            // Prep Stages
            prepstages = ArrayList<PrepStage>()
            // A null or empty result leaves prepstages empty with no blank entry, while three
            // loaded stages give four entries with the last one labelled No Stage.
            appDatabase.prepStageDao().getStagesByItemId(itemId)
                ?.takeIf { it.isNotEmpty() }?.let { stages ->
                    prepstages.addAll(stages)
                    // Extra blank stage appended after the loaded ones
                    val prepStage = PrepStage(
                        0, 0, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null
                    )
                    prepStage.prepStage = "No Stage"
                    prepstages.add(prepStage)
                }
            Log.d("TAG", "fetchItemDetails: PrepStages:" + prepstages.size) // Debugging print

            // Nutrition Info
            appDatabase.nutritionInfoDao().findByItemId(itemId)?.let { info ->
                nutritionInfo = info // Set if found
            }
            // nutritionInfo and itemUkData are assigned only when a row is found, so a missing row
            // leaves any value from an earlier call in place.
            Log.d("TAG", "fetchItemDetails: Nutrition:" + nutritionInfo) // Debugging print

            // UK Metadata
            appDatabase.itemUKDao().findByItemId(itemId)?.let { data ->
                itemUkData = data
            }
            Log.d("TAG", "fetchItemDetails: ItemUKData:" + itemUkData) // Debugging print

            // Fetch item
            item.postValue(appDatabase.itemDao().getById(itemId))
        }
    }

    fun insertPrinterDetails(bluetooth: Bluetooth) {
        CoroutineScope(Dispatchers.IO).launch {
            // Rows are matched on MAC address, and the first match supplies the sync flag that the
            // update keeps.
            val single = appDatabase.bluetoothDao().getAllByMacAddress(bluetooth.macAddress)
            if (!single.isNullOrEmpty()) {
                when {
                    // An existing printer is updated only when both ids are set; otherwise nothing
                    // is written, not even an insert.
                    bluetooth.menuPilotPrinterId != null && bluetooth.printHistoryUserId != null -> {
                        appDatabase.bluetoothDao().updatePrinterInfo(
                            bluetooth.macAddress,
                            if (single.first().isSynced) 1 else 0,
                            bluetooth.menuPilotPrinterId!!,
                            bluetooth.printHistoryUserId!!,
                            bluetooth.bluetoothName,
                            bluetooth.printerModelName
                        )
                    }
                }
            } else {
                // No row is stored for this MAC address, so the incoming object is written as
                // given.
                appDatabase.bluetoothDao().insertOrReplace(bluetooth)
            }
        }
    }
}
