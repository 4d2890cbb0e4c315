/*
 * Backs the item edit screen. It loads barcode types from the local database, syncs an item's
 * barcode and price with the remote repository, and writes item inserts and edits to the item DAO.
 * Each method starts its own coroutine on a new IO scope, so results reach observers through
 * postValue rather than as return values. A sync that fails with LOGIN_ERROR triggers one re-login
 * and one repeat of the sync, and the final outcome is posted to syncError.
 */
package com.dordefen.menupilot.ui.itemDetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.PrefsStore
import com.dordefen.menupilot.data.model.entitymodel.BarcodeTypes
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.repository.SynRepository
import com.dordefen.menupilot.repository.SyncError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemDetailModifyViewModel(
    private val appDatabase: AppDatabase,
    private val repository: SynRepository,
    private val  sharedPreferences: PrefsStore
): ViewModel() {

    /**
     * Filled only by getBarCodeDetail with the full list from the barcode types table.
     */
    val barcodeTypes = MutableLiveData<List<BarcodeTypes>>()

    /**
     * Gets the final outcome of every sync, including SUCCESS, since the last else branch posts
     * whatever result came back.
     */
    val syncError = MutableLiveData<SyncError>()


    /**
     * isRetry limits re-login to one attempt. A first call gets LOGIN_ERROR, re-login returns
     * SUCCESS, and the repeat call runs with true; if that also gets LOGIN_ERROR, it is posted
     * instead of looping.
     */
    fun fetchSyncBarcodeAndPrice(itemId: String, isRetry: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // A missing location id is sent as an empty string rather than stopping the sync.
            val locationId = sharedPreferences.getLocationId() ?: ""
            val userName = sharedPreferences.getUserProfile().username
            val result = repository.fetchBarcodeAndPrice(userName, locationId, itemId)

            if (result == SyncError.LOGIN_ERROR) {
                if (!isRetry) {
                    //execute login again
                    val result1 = repository.performRelogin()
                    // This branch posts nothing itself; only the repeated call, in its own
                    // coroutine, posts the outcome.
                    if (result1 == SyncError.SUCCESS) {
                        //executing sync again because login successful
                        fetchSyncBarcodeAndPrice(itemId, true)
                    } else {
                        // The re-login's own error is posted here, not the original LOGIN_ERROR.
                        syncError.postValue(result1)
                    }
                } else {
                    syncError.postValue(result)
                }
            } else {
                syncError.postValue(result)
            }
        }
    }


    fun getBarCodeDetail() {
        CoroutineScope(Dispatchers.IO).launch {
            val list = appDatabase.barcodeTypesDao().getAll()
            barcodeTypes.postValue(list)
        }
    }

    /**
     * Read once when the ViewModel is built and nullable, so later preference changes are not
     * seen.
     */
    var storeCode  = sharedPreferences.getLocationId()

    /** The logged-in user, read once like storeCode; an added item is created by this user. */
    var currentUser = sharedPreferences.getUserProfile().username

    /**
     * Nothing is posted when the insert finishes or fails.
     */
    fun insertItemDetails(itemList: List<com.dordefen.menupilot.data.model.entitymodel.Item>) {
        CoroutineScope(Dispatchers.IO).launch {
            appDatabase.itemDao().insertAll(itemList)
        }
    }

    fun updateItemDetail(
        itemId: String, code: String,name: String,category: String,
        itemUnit: String,price: String, cost: String, description: String,
        calories: String,protein: String,fat:String,carbohydrate: String,
        sodium:String,sugar:String, displayFlag: Boolean,tasteInfo: String,
        imageUrl: String, weightFlag:String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The arguments are passed by position, so their order must match the DAO's updateItem
            // parameters.
            appDatabase.itemDao().updateItem(
                itemId,
                code,
                name,
                category,
                itemUnit,
                price,
                cost,
                description,
                calories,
                protein,
                fat,
                carbohydrate,
                sodium,
                sugar,
                displayFlag,
                tasteInfo,
                imageUrl,
                weightFlag
            )
        }
    }

}
