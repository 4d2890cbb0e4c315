/*
 * Builds and records batch label printing from the local database: it loads batches, batch items
 * and categories, fills label templates for each item, and writes print history.
 * fetchAllBatchDetails reads each batch item's item, nutrition, UK data, custom fields, optional
 * dynamic image and layout, then hands them to buildFinalBatch. buildFinalBatch fills the layout's
 * HTML by pairing getTemplateKeys with prepareSourceArray index for index, and getFinalZPL later
 * fills the ZPL the same way at print time. prepareSourceArray also writes the shared statusTexts
 * map, and saveBatchHistory reads that map afterwards, so history takes its dates from whichever
 * item was prepared last. Every database call runs in a fire-and-forget Dispatchers.IO coroutine,
 * and results reach the UI only through postValue on the LiveData fields.
 */
package com.dordefen.menupilot.viewmodel

import repository.LocalRepository
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.core.PrefsStore
import app.batch.listeners.TextTriple
import api.ApiResult
import app.trace.AnalyticsHelper
import org.apache.commons.lang3.StringUtils
import com.dordefen.MPUtils
import com.dordefen.formatNumber
import com.dordefen.formatWithSuffix
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.batch.FinalBatch
import com.dordefen.menupilot.data.model.entitymodel.ArucoCodeDynamicImage
import com.dordefen.menupilot.data.model.entitymodel.Batch
import com.dordefen.menupilot.data.model.entitymodel.BatchItem
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.data.model.entitymodel.CustomFields
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.ItemUKData
import com.dordefen.menupilot.data.model.entitymodel.Layout
import com.dordefen.menupilot.data.model.entitymodel.NutritionInfo
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.model.BatchItemList
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.printing.BasePrintingSDK
import com.dordefen.menupilot.repository.SharedRepository
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintViewModel.ITEM_STATUS_DATA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.UUID

/**
 * Takes two routes to the database: dataSource.database and appDatabase. The shown methods use
 * both, so they are expected to reach the same tables.
 */
class BatchViewModel(
    val dataSource:  LocalRepository,
    val appDatabase: AppDatabase,
    val preference: PrefsStore,
    val sharedRepository: SharedRepository
) : ViewModel() {

    /**
     * Assigned only inside getBatchData's coroutine, so reading it before that coroutine has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listbatch: List<Batch>
    /**
     * The UK nutrition row most recently found by fetchAllBatchDetails or getFinalZPL. Those
     * methods overwrite it only when a row exists, so otherwise it keeps the previous item's
     * value.
     */
    var itemUkData: ItemUKData? = null
    /**
     * Set on the caller's thread before fetchAllBatchDetails launches its coroutine, so it already
     * holds the new list size while the fetch is still running.
     */
    var itemCount: Int = 0
    /**
     * Exposed as a plain field to Java callers and must be assigned before fetching.
     * fetchAllBatchDetails falls back to its layoutTypeId with !!, and the dynamic-image lookups
     * run only when its isDynamicImageEnabled is true.
     */
    @JvmField var userConfig: UserConfiguration? = null
    /**
     * Like itemUkData, it is replaced only when a nutrition row is found for the current item, so
     * an item without one keeps the previous item's value.
     */
    var nutritionInfo: NutritionInfo? = null
    /**
     * The item last loaded by fetchAllBatchDetails, reassigned for each batch item that exists in
     * the item table.
     */
    var currentItem: Item? = null
    /**
     * The item loaded by getFinalZPL through getByIdAnyStatus, kept separate from currentItem so
     * that a ZPL request does not overwrite the item used by the batch fetch.
     */
    var zplItem: Item? = null

    /**
     * Filled by prepareSourceArray with the start and end messages, dates and times. It is passed
     * to the MPUtils day helpers and read back by saveBatchHistory, so its contents always belong
     * to the last item prepared.
     */
    var statusTexts = HashMap<ITEM_STATUS_DATA, String>()

    val countLiveData = MutableLiveData<Int>()
/**
 * Receives a copy of finalBatches after a successful fetchAllBatchDetails, so later clears of
 * finalBatches do not change a list already posted here.
 */
val batchItems = MutableLiveData<ArrayList<FinalBatch>>()
    /**
     * getBatchData posts SUCCESS with a list of BatchItemList here, or FAILED with the exception
     * message as data, which is why the payload type is Any.
     */
    val batchListLiveData = MutableLiveData<ApiResult<Any>>()
    /**
     * On success it carries a Bundle holding "finalBatchList" and "isAddItem". On an empty input
     * list or any exception it carries FAILED with null data.
     */
    val batchDetailsLiveData = MutableLiveData<ApiResult<Bundle>>()
    /**
     * getBatchDataById posts SUCCESS with the batch's BatchItem rows here, or FAILED with the
     * exception message.
     */
    val finalBatchesLiveData = MutableLiveData<ApiResult<Any>>()
    /**
     * Backed by the DAO's observeAll stream through asLiveData, so it emits again on every change
     * to the batch table while it is observed, with no call from this class.
     */
    val batchLiveData = appDatabase.batchDao().observeAll().asLiveData()
    val categoriesLiveData = MutableLiveData<ArrayList<Category>>()

    val batchItemsLiveData = MutableLiveData<ArrayList<TextTriple>>()

    /**
     * Cleared and refilled by fetchAllBatchDetails on an IO thread. The success bundle holds this
     * same list instance, so a later fetch also changes the list inside an earlier bundle.
     */
    var finalBatches: ArrayList<FinalBatch> = ArrayList()


    /**
     * Holds either the fully substituted ZPL from getFinalZPL or the literal "ERROR" when the
     * batch has no ZPL template.
     */
    val zplLiveData = MutableLiveData<String>()

    // The batch screen's state: its category menu, each printed item's id or the failure text,
    // the end of a delete, and whether its items are loading.
    val categoryMenuItems = MutableLiveData<ArrayList<TextTriple>>()
    val printStatus = MutableLiveData<String?>()
    val printingError = MutableLiveData<String?>()
    val deleteResult = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Loads the category menu as soon as the view model is created, using the saved sort order
     * (ascending when SORT_ASC was never stored). categoryMenuItems is set only after that
     * coroutine finishes.
     */
    init {
        preference.getUserProfile()
        val sortAsc = preference.getBooleanValue("SORT_ASC", true)
        val list = ArrayList<TextTriple>()
        getCategoryList(sortAsc, list)
    }

    /**
     * A suspend function, so it must be called from a coroutine. It returns true when the DAO's
     * name query returns at least one batch.
     */
    suspend fun batchNameExists(batchName: String): Boolean{
        return !dataSource.database.batchDao().getBatchesByName(batchName).isEmpty()
    }
    /**
     * Inserts on IO without posting any result, so the caller cannot tell when the insert has
     * finished. How conflicting ids are handled is up to the DAO's insertAll.
     */
    fun copyBatch(batch: ArrayList<Batch>) {
        CoroutineScope(Dispatchers.IO).launch {
            dataSource.database.batchDao().insertAll(batch)
        }
    }

    /**
     * Runs in its own coroutine, separate from copyBatch, so the batch rows and their item rows
     * are inserted with no guaranteed order between them.
     */
    fun copyBatchItems(batchItemList: ArrayList<BatchItem>) {
        CoroutineScope(Dispatchers.IO).launch {
            dataSource.database.batchItemDao().insertAll(batchItemList)
        }
    }

    /**
     * Deletes the batch row and then its item rows in sequence inside one coroutine, and posts
     * true only after both. If either delete throws, deleteResult is never posted.
     */
    fun deleteBatch(batchId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            dataSource.database.batchDao().deleteById(batchId)
            dataSource.database.batchItemDao().deleteByBatchId(batchId)
            deleteResult.postValue(true)
        }
    }

    /**
     * Hands the chosen item ids and the batch id to the DAO's updateItemsForBatch. Nothing is
     * posted back, so the change shows up only through batchLiveData or a new read.
     */
    fun deleteBatchSelectedItems(batchItemListId: List<String>, batchId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            dataSource.database.batchItemDao().updateItemsForBatch(batchItemListId, batchId)
        }
    }

    /**
     * Turns batch items into printable FinalBatch entries and shows a loading state for the
     * duration. Items whose item row is missing, or whose label cannot be built, are left out
     * silently. For example, three batch items where one item was removed give two entries and
     * still post SUCCESS. An empty input posts FAILED, and any exception posts FAILED for the
     * whole call.
     */
    fun fetchAllBatchDetails(context: Context, batchItemList: List<BatchItem>, isAddItem:Boolean){
        itemCount = batchItemList.size
        CoroutineScope(Dispatchers.IO).launch {
            // Posted from the IO thread, so observers see true only after the main thread
            // processes it. The finally block always posts false afterwards.
            loading.postValue(true)
            try {
                // Without this clear, a second fetch would append its results to the previous
                // ones.
                finalBatches.clear()
                if (itemCount > 0){
                    for (item in batchItemList){
                        val currentItem = appDatabase.itemDao().getById(item.batchItemId ?: "")
                        // A null result skips the batch item, so finalBatches can end up shorter
                        // than itemCount.
                        if (currentItem != null) {
                            this@BatchViewModel.currentItem = currentItem
                            val nInfo = appDatabase.nutritionInfoDao().findByItemId(currentItem.id)
                            if (nInfo != null)
                                nutritionInfo = nInfo
                            val ukData = appDatabase.itemUKDao().findByItemId(currentItem.id)
                            if (ukData != null)
                                itemUkData = ukData
                            // The dynamic image is looked up only when the configuration enables
                            // it. Otherwise null is passed on, and the label's dynamic image key
                            // is replaced with an empty value.
                            val arucoImage =
                                if(userConfig?.isDynamicImageEnabled == true){
                                    appDatabase.arucoCodeDynamicImageDao().findByItemId(currentItem.id)
                                }else{
                                    null
                                }
                            val customFields = appDatabase.customFieldsDao().getByItemId(currentItem.id)
                            // The layout is chosen in this order: first the item's own layoutId,
                            // then the configuration's layoutTypeId. The !! throws when userConfig
                            // or its layoutTypeId is null, and the catch below turns that into
                            // FAILED for the whole batch.
                            var layout: Layout? = null
                            val printLayoutId = currentItem.layoutId
                            if(printLayoutId != null)
                                layout = appDatabase.layoutDao().getLayoutById(printLayoutId)
                            if (layout == null)
                                layout = appDatabase.layoutDao().getLayoutById(userConfig?.layoutTypeId!!)

                            // A missing print count becomes "0". buildFinalBatch converts it with
                            // toInt, so a non-numeric count makes it return null and the item is
                            // dropped.
                            val existingBatch = buildFinalBatch(context, layout, nutritionInfo, itemUkData, this@BatchViewModel.currentItem, item.batchItemPrintCount ?: "0", customFields, arucoImage)
                            if (existingBatch != null) {
                                finalBatches.add(existingBatch)
                            }

                        }
                    }
                    // isAddItem is passed through unchanged so the observer can tell which flow
                    // asked for this load.
                    val finalData = bundleOf(
                        "finalBatchList" to finalBatches,
                        "isAddItem" to isAddItem
                    )
                    batchDetailsLiveData.postValue(ApiResult(Status.SUCCESS, finalData))
                    batchItems.postValue(ArrayList(finalBatches))
                }else{
                    // Reached only when the input list was empty.
                    batchDetailsLiveData.postValue(ApiResult(Status.FAILED, null))
                }
            } catch (ex: Exception) {
                Log.e("Error : ", ex.localizedMessage)
                ex.printStackTrace()
                batchDetailsLiveData.postValue(ApiResult(Status.FAILED, null))
            } finally {
                // Runs on success, on failure and on the empty case, so the loading indicator is
                // always cleared.
                loading.postValue(false)
            }
        }
    }
     /**
      * Builds the batch list screen data. It reads the sort preference and loads batches sorted by
      * name, then loads each batch's items with one query per batch. Errors are reported as FAILED
      * with their message.
      */
     fun getBatchData(){
         CoroutineScope(Dispatchers.IO).launch {
             try {
                 val sortAsc = preference.getBooleanValue("SORT_ASC", true)
                 listbatch = dataSource.database.batchDao().getBatchesSortedByName(sortAsc)
                 val batchItemData = ArrayList<BatchItemList>()
                 if (listbatch.isNotEmpty()) {
                     for(bc in listbatch){
                         // The fields that are not assigned below keep the empty string passed
                         // here.
                         var batchItemList = BatchItemList("", "", "", "", "", "", "", "",
                             "", "", arrayListOf()
                         )
                         batchItemList.batchId = bc.batchId
                         // String templates turn a null value into the text "null". For example, a
                         // batch whose batchPrintDate is null gets "null" here, not an empty
                         // string.
                         batchItemList.batchName = "${bc.batchName}"
                         batchItemList.batchPrintDate = "${bc.batchPrintDate}"
                         batchItemList.batchIsLocallyAdded = "${bc.batchIsLocallyAdded}"
                         batchItemList.batchPrintType = "${bc.batchPrintType}"
                         batchItemList.batchItemList = fetchBatchItems(bc.batchId)
                         batchItemData.add(batchItemList)
                     }
                 }
                 // Posts SUCCESS even when there are no batches, with an empty list.
                 batchListLiveData.postValue(ApiResult(Status.SUCCESS, batchItemData))
             }catch (e:Exception){
                 batchListLiveData.postValue(ApiResult(Status.FAILED, e.localizedMessage))
             }
         }

    }

    /**
     * Returns the DAO's rows for the batch directly. getBatchData and getBatchDataById both use
     * it, so they see the same rows for a batch.
     */
    internal suspend fun fetchBatchItems(
        batchId: String
    ): List<BatchItem> {
        val batchItems =  ArrayList<BatchItem?>()
        val items =  dataSource.database.batchItemDao().getByBatchId(batchId)
        return items
    }

    /**
     * Loads one batch's items on IO and reports them through finalBatchesLiveData, with FAILED and
     * the exception message on error.
     */
    fun getBatchDataById(batchId: String){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val batchItems = fetchBatchItems(batchId)
                finalBatchesLiveData.postValue(ApiResult(Status.SUCCESS, batchItems))
            } catch (e: Exception) {
                finalBatchesLiveData.postValue(ApiResult(Status.FAILED, e.localizedMessage))
            }
        }
    }


    /**
     * Produces print-ready ZPL for one FinalBatch, recomputing the dates from the current time. A
     * null or blank template posts "ERROR" at once without starting a coroutine. Otherwise it
     * reloads the item data and substitutes values the same way as the HTML path, with isHtml
     * false.
     */
    fun getFinalZPL(context: Context, batch: FinalBatch) {
        if(batch.labelZPL.isNullOrBlank()){
            zplLiveData.postValue("ERROR")
        }else{
            CoroutineScope(Dispatchers.IO).launch {
                Log.d("TAG", "prepareHTMLLayout: appDb:$appDatabase")
                val customFields = appDatabase.customFieldsDao().getByItemId(batch.itemId)
                val arucoImage =
                    if(userConfig?.isDynamicImageEnabled == true){
                        appDatabase.arucoCodeDynamicImageDao().findByItemId(batch.itemId)
                    }else{
                        null
                    }

                val keys = this@BatchViewModel.getTemplateKeys(customFields)
                // getByIdAnyStatus is used here instead of getById. If no row matches, the !!
                // below throws and nothing is posted to zplLiveData.
                zplItem =
                    appDatabase.itemDao().getByIdAnyStatus(batch.itemId)
                val nInfo = appDatabase.nutritionInfoDao().findByItemId(batch.itemId)
                if (nInfo != null)
                    nutritionInfo = nInfo
                val ukData = appDatabase.itemUKDao().findByItemId(batch.itemId)
                if (ukData != null)
                    this@BatchViewModel.itemUkData = ukData

                // Passes the nutritionInfo field, which may still hold an earlier item's row, but
                // the local ukData, which is null when this item has none.
                val sources = this@BatchViewModel.prepareSourceArray(context, nutritionInfo, ukData, zplItem!!,
                    customFields, batch.layout, false, arucoImage)
                // replaceEach needs keys and sources of equal length, otherwise it throws
                // IllegalArgumentException. At each position it takes the earliest match, so
                // "^FD@barcode@^FS" wins over the "@barcode@" inside it and receives the barcode
                // ZPL.
                val zplReplaced = StringUtils.replaceEach(batch.labelZPL, keys, sources)
                // Appends the print count after every occurrence of that marker. For example, with
                // count 3 each "RTPQ" in the label becomes "RTPQ3".
                val labelZPL = zplReplaced.replace("RTPQ", "RTPQ" + batch.count)

                zplLiveData.postValue(labelZPL)
            }
        }
    }

    /**
     * Saves a printer by MAC address. An unknown address is inserted. A known one is updated only
     * when both menuPilotPrinterId and printHistoryUserId are non-null, and then it keeps the
     * first existing row's isSynced flag as 1 or 0. If either id is null, nothing is written.
     */
    fun insertPrinterDetails(bluetooth: Bluetooth){
        CoroutineScope(Dispatchers.IO).launch {
            val existingDevice = appDatabase.bluetoothDao().getAllByMacAddress(bluetooth.macAddress)
            if(existingDevice.isEmpty()) {
                appDatabase.bluetoothDao().insertOrReplace(bluetooth)
            } else{
                bluetooth.menuPilotPrinterId?.let {
                    bluetooth.printHistoryUserId?.let { it1 ->
                        appDatabase.bluetoothDao().updatePrinterInfo(bluetooth.macAddress,
                            if (existingDevice.first().isSynced) 1 else 0, it, it1,
                            bluetooth.bluetoothName, bluetooth.printerModelName)
                    }
                }
            }
        }
    }

    fun getTemplateKeys(customFields: List<CustomFields>?): Array<String> {
        val keys = arrayListOf("@title@", "@day@", "@dowimage@", "@opened@", "@sdate@", "@stime@",
            "@discard@", "@edate@", "@etime@", "@user@", "@manager@", "@prepped@", "@cont@", "@piece@", "@cp@",
            "@CP@", "@totfatg@", "@totfatp@", "@satfatg@", "@satfatp@", "@transfatg@", "@cholg@", "@cholp@",
            "@sodg@", "@sodp@", "@totcarbg@", "@totcarbp@", "@dfibrg@", "@dfibrp@", "@sugg@", "@protg@", "@vitdg@",
            "@vitdp@", "@calg@", "@calp@", "@irong@", "@ironp@", "@potg@", "@potp@", "@ingredients@", "@barcode@",
            "@cfp@", "@vitcp@", "@vitap@", "@fsg@", "@fsp@", "@barcodeimage@", "@qrcodeimage@", "^FD@barcode@^FS",
            "^FD@qrcode@^FS", "@itemname@", "@itemaltlang@", "@ctsm@", "@pmsg@", "@price@", "@trfp@", "@camg@",
            "@allerge@", "@netwt@", "%%Daily Value*", "@store@", "@prepsdate@", "@prepstime@", "@prepedate@",
            "@prepetime@", "@prepstartmsg@", "@prependmsg@", "@cd@", "@cfd@", "@spcd@", "@phone@", "@ekj@",
            "@ekjps@", "@ekcps@", "@fatps@", "@satps@", "@carbps@", "@sugps@", "@fibps@", "@protps@", "@saltps@",
            "@dynimg@")
        // The custom field labels are appended in list order, and prepareSourceArray appends their
        // values in the same order, so the two arrays stay aligned. The !! throws on a null label
        // name.
        if (!customFields.isNullOrEmpty()) {
            for (field in customFields) {
                keys.add(field.metadataLabelName!!)
            }
        }
        return keys.toTypedArray()
    }

    /**
     * Computes the replacement values in getTemplateKeys order and writes the expiry texts into
     * statusTexts as a side effect. It runs a barcode DAO query synchronously, and both shown
     * callers invoke it from Dispatchers.IO coroutines. isHtml selects HTML or ZPL variants for
     * the ingredients, allergens, day image and dynamic image.
     */
    fun prepareSourceArray(
        context: Context,
        nutritionInfo: NutritionInfo?,
        itemUkData: ItemUKData?,
        item: Item,
        customFields: List<CustomFields>?,
        layout: Layout,
        isHtml: Boolean,
        arucoImage: ArucoCodeDynamicImage?
    ): Array<String> {
        // When the item has no messages of its own, the start and end texts default to "Opened"
        // and "Discard".
        statusTexts[ITEM_STATUS_DATA.START_MESG] = item.expire1Message ?: "Opened"
        statusTexts[ITEM_STATUS_DATA.END_MESG] = item.expire2Message ?: "Discard"
        // The end time is counted from the start time, not from now. For example, at 10:00 with
        // expire1 of 0 days, 2 hours and 0 minutes, and expire2 of 1 day, 0 hours and 30 minutes,
        // the start is 12:00 today and the end is 12:30 tomorrow.
        val startDays = item.expire1Days ?: 0
        val startHours = item.expire1Hours ?: 0
        val startMinutes = item.expire1Mins ?: 0
        val discardDays = item.expire2Days ?: 0
        val discardHours = item.expire2Hours ?: 0
        val discardMinutes = item.expire2Mins ?: 0
        val startCalendar = Calendar.getInstance()
        startCalendar.add(Calendar.DAY_OF_YEAR, startDays)
        startCalendar.add(Calendar.HOUR_OF_DAY, startHours)
        startCalendar.add(Calendar.MINUTE, startMinutes)
        val endCalendar = Calendar.getInstance()
        endCalendar.timeInMillis = startCalendar.timeInMillis
        endCalendar.add(Calendar.DAY_OF_YEAR, discardDays)
        endCalendar.add(Calendar.HOUR_OF_DAY, discardHours)
        endCalendar.add(Calendar.MINUTE, discardMinutes)
        AnalyticsHelper.formatTimestampWith(endCalendar.timeInMillis, preference.getString("selected_date_format", ""))
        // The date and time texts use the format patterns stored in the preferences under
        // "selected_date_format" and "selected_time_format".
        val startDate = AnalyticsHelper.formatTimestampWith(startCalendar.timeInMillis, preference.getString("selected_date_format", ""))
        val startTime = AnalyticsHelper.formatTimestampWith(startCalendar.timeInMillis, preference.getString("selected_time_format", ""))
        statusTexts[ITEM_STATUS_DATA.START_TIME] = startTime
        statusTexts[ITEM_STATUS_DATA.START_DATE] = startDate
        val endDate = AnalyticsHelper.formatTimestampWith(endCalendar.timeInMillis, preference.getString("selected_date_format", ""))
        val endTime = AnalyticsHelper.formatTimestampWith(endCalendar.timeInMillis, preference.getString("selected_time_format", ""))
        statusTexts[ITEM_STATUS_DATA.END_TIME] = endTime
        statusTexts[ITEM_STATUS_DATA.END_DATE] = endDate
        Log.d("TAG", "setDefautlnPrepPrintContent: ${item.name}, expire2EOD:${item.expire2EOD}")
        val expire2EOD = item.expire2EOD
        // A non-empty expire2EOD replaces only the end time text. The computed end date stays as
        // it is.
        if (!expire2EOD.isNullOrEmpty()) {
            statusTexts[ITEM_STATUS_DATA.END_TIME] = expire2EOD
        }

        var barcodeImage = ""
        var qrCodeImage = ""
        var barcodeZpl = ""
        var qrCodeZpl = ""
        // The barcode values are filled only when the type id is non-null and non-zero and the
        // barcode row exists. In every other case all four values stay empty, so their template
        // keys are removed from the label.
        if (item.barcodeTypeId != null && item.barcodeTypeId != 0) {
            val barcodes = appDatabase.barcodesDao().getBarcodeById(item.barcodeTypeId ?: 0)
            if (barcodes != null) {
                // Type 5 is printed as a QR code, every other type as a linear barcode
                if (item.barcodeTypeId != 5) {
                    // The ZPL command comes from MPUtils.buildZplCommand, using the type, the
                    // item's barcode value, the layout's barcode size, the barcode row and the
                    // location id.
                    barcodeZpl = MPUtils.buildZplCommand(item.barcodeTypeId ?: 0, item.barcode ?: "",
                        layout.barCodeSize, barcodes, userConfig?.locationId)
                    // The HTML image is a fixed data URI that does not depend on the item's
                    // barcode value.
                    barcodeImage = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAJYAAAAjCAYAAAB2BvMkAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjNFQURDRTdBQzU1MjExRTdCN0JBRDg1NzhCN0EwNzE5IiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjNFQURDRTdCQzU1MjExRTdCN0JBRDg1NzhCN0EwNzE5Ij4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6M0VBRENFNzhDNTUyMTFFN0I3QkFEODU3OEI3QTA3MTkiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6M0VBRENFNzlDNTUyMTFFN0I3QkFEODU3OEI3QTA3MTkiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz6wzCOsAAAFy0lEQVR42uxcW0gjVxjOTCYbLzWyxtRqrXVfi0qLXUW8VCzFtUKhIoo+ySq+FBVRQagWxKJVUSkUit3HPkmxpfjaC728FRZaKKyPZaHQ7upiu7WpTkz/X/8jv4fcJskkmcwcOGQu33/7zj/nnDlJjhIOh11OcYoZ5bPZ2dnpurq6uwMDA5/29fW9DNcOsZaVlf2+sbFRC8dfb21tve7z+T6YmZnZwGRsb29H2abKysoHoVCodHd3V+j7UsiPj48vdnR0vNnY2PgNyiwvL+N9r6Zp97e3t18pKCi4J7BjY2Prvb29zeK8qqrqt7W1tefh+If9/f07wWDQVVFRgfKT3d3dn6O+iYkJPL8J9YGQA2wP+OMCebx3t7+//4vBwcG68vLyX1ZXVwNw7b7Agj/dfr//3dHR0U9QX09PD8q8VF1dfQDYC9sCu7OzM4KY+vp6xNzp7Oz8fnJy8gU4figwm5ubtxVFuTc/P/9OW1vb2+I6cPvj4uLic3B8IK6B/vaSkpKtqampD1FvV1cX6m2sqan5Gc6L9/b2rtpHyIyMjLz/BpSGhobvUGZhYQHvax6P5yfg87bX6/1YYIeHh3cQMzQ0hJgXA4HAwfr6+i04/hZ4fQ2xKysrC4hpaWlBzKtCFtrlD4jlFrTTnrg2Nzc30dra+lZzc/NXKDM9PY0yPqi/CszS0lJvbW3te01NTR9p1DDFUM+glkL1QC2joM6huun8BtQSIE5jSemB83KoCrt2k8kjvgA+/VIyl5OdUob1SbaLIAA3yaJtF5kpIhuiKKRPyBWwe4WE1QijSljU+wz5IYoGdgIUt59hCxnGS/cQ86zwj8VURH4IWT/ZDjDfb1DMbs4n+ReVT5LzMz6i8cljcpNtjfGJ948l22WcB24bbMkxReMeffRhsDolENYQVD42ntG5Tp8hqqJA24d1aTjV2XGI9OpSYnF9HBvRNgQVZiRG08fvy9gww1xhUW+0mCQZWS/n5Ey6HmJ8XvlH/usRsKEIemPxGTbAZyR/9Ri2ZX06I+U8Qe4v9KpGx02jczKOv96xGdNhxlwwms5k/Uwnb9nSma6iZtJYqkQ4LxrWKSknFj7dZjzhTkmM+7xNLLOGqWwTaYWHJRs9uOAlHj+W6rEySaRsKxcTLRs+CV7itYUleiwjyWtWott9fmeUUzWbzibaWCJ5Ewkuk0OznYpRTtVUMzdeD5HsPafYbLlBDiZeD5GO4EXyJqIrmaEwlfU1p+TgUGjGPC6ZoTDSw2KFN8e8Xm7IRLKIXihTRJphx24vFGq2GslIojgTcuvN0Uxfx8rnhDASWy7yYOYIYKmVdzs1jO0m76mQKcumOsm242t8thLb9AXSVEjPxNckRlfpnZ7InHZXs5npZv1GycjShN3mhXnzVpjORrLycoPdhmw1l0lxhqTcSUzLfAltxFGzF0ftmsBG4s74HMvMRue//TG6Sp+Pb4FWeiBUKxGXSAKka10tmUaLZTcXkyCnV97NXCA1e3kik41t9ZV3S/3QL1eHrGQflkz3Stn8qXbaE8sOf2iwymQ+r+ZYRjOXB290zmT2UJjqAqmzkJrFoZCTbzRRUv1u0eyewI7LFKb9/SudZKbS+zkl93ssjT6x4q4kvPU8dK7Rp5t2gLlqa7rHCz93MxsyBjepcUvYa7bBFrctElGNY1ONEB/3U2OJqpDdSDEpMfRyjIc9KAqLWY3gnybpiGY7Fp/RMIqkK1ZM0WzL+uT4VYhRkzoFGXOhFy8+gfoP1BPX5bY2uHvKEQH/c13uHoLnp1D/lpxB7GPX9Z1KnjB5xAddl/sn8fKYZI8Z9i/J9lOyfUi2RY91Qjau2pP0CWKC7N6/hNUJc06fxUQO6n0Kevl2Poh9xGwfMV0uxsshYf50XW5bhP6JmE7IDyF7SLYfMa5OKWajfJ4KPlnjRuKTxxQi2zrj85g45raPGAc6tw2xyTFx7jXGPfpYqDgTUKeYUf4XYACgn7p4S+g9ZwAAAABJRU5ErkJggg=="
                } else {
                    qrCodeZpl = MPUtils.buildZplCommand(item.barcodeTypeId ?: 0, item.barcode ?: "",
                        layout.barCodeSize, barcodes, userConfig?.locationId)
                    qrCodeImage = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAADIAAAAyCAYAAAAeP4ixAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAyBpVFh0WE1MOmNvbS5hZG9iZS54bXAAAAAAADw/eHBhY2tldCBiZWdpbj0i77u/IiBpZD0iVzVNME1wQ2VoaUh6cmVTek5UY3prYzlkIj8+IDx4OnhtcG1ldGEgeG1sbnM6eD0iYWRvYmU6bnM6bWV0YS8iIHg6eG1wdGs9IkFkb2JlIFhNUCBDb3JlIDUuMC1jMDYwIDYxLjEzNDc3NywgMjAxMC8wMi8xMi0xNzozMjowMCAgICAgICAgIj4gPHJkZjpSREYgeG1sbnM6cmRmPSJodHRwOi8vd3d3LnczLm9yZy8xOTk5LzAyLzIyLXJkZi1zeW50YXgtbnMjIj4gPHJkZjpEZXNjcmlwdGlvbiByZGY6YWJvdXQ9IiIgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIiB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIgeG1sbnM6c3RSZWY9Imh0dHA6Ly9ucy5hZG9iZS5jb20veGFwLzEuMC9zVHlwZS9SZXNvdXJjZVJlZiMiIHhtcDpDcmVhdG9yVG9vbD0iQWRvYmUgUGhvdG9zaG9wIENTNSBXaW5kb3dzIiB4bXBNTTpJbnN0YW5jZUlEPSJ4bXAuaWlkOjQ5RDlCQzg2QzU1MTExRTc4NTMzRjY1NUM4MkNFNjVFIiB4bXBNTTpEb2N1bWVudElEPSJ4bXAuZGlkOjQ5RDlCQzg3QzU1MTExRTc4NTMzRjY1NUM4MkNFNjVFIj4gPHhtcE1NOkRlcml2ZWRGcm9tIHN0UmVmOmluc3RhbmNlSUQ9InhtcC5paWQ6NDlEOUJDODRDNTUxMTFFNzg1MzNGNjU1QzgyQ0U2NUUiIHN0UmVmOmRvY3VtZW50SUQ9InhtcC5kaWQ6NDlEOUJDODVDNTUxMTFFNzg1MzNGNjU1QzgyQ0U2NUUiLz4gPC9yZGY6RGVzY3JpcHRpb24+IDwvcmRmOlJERj4gPC94OnhtcG1ldGE+IDw/eHBhY2tldCBlbmQ9InIiPz4mPkVBAAAJXklEQVR42uyaeXBVVRLG78sqJCgqgqKOLCIuo6AsIgKSYUCNuJRYlszIoFg1RlBccJ3BrRxRHBxBxH0FFUtREXRwBAUMRiaAbFHighhRARWTmERfAi/X7qrfqWqO9+Vd/rMsTtVXufe8e8/pPt39dZ9zkwjDMPg9tKzgd9L2KPJbazl+RyKReEr+9BTsleadZsFPgqsE7+krgrmCUsEUwRrBDMFj5p1egocEBYI5glvpv1JQIqjn+gfBTEFrQXaa+ZOCTRLb57aoiLQTBR0FyxA69Cy4r+BkwX5Od0Fv7jcKtgiqBfsIhgmWCtoI+qD4VsYZIThQsFkwVLC/YAfPLRd8z/yBmUff64d8uzZlLQtplYLXWrDiESg33ChXTl+ToJD+4+gbhkUaBcfz2wGCnYKrBe3MeL257tHC/M8KvvPljooRa4EFKOag5kyZFXKupv33CnJxn8Cspgq8SvAHXO9LwZu470GCDWZB3Nw6x6ne3O+YecOMMeK1IwWdzP1+RkBd4cMEfxU8KHgJAWq8ePobFmkmjrT9CQUWCfIZ62Pcy72nLtzdjLVPxELHVqTRu095v6kitwjmC/4P1G0aEEYx2jyvrvOZ4GgW6W3BW2bMIWnmipJlt+i30LvPNSuiAfwuDLOevraCKsGFBLVbqKUEtjJSf8GhuMpVadw6ZK6WZIllETfg5ZjYtXcMLeoKdRWMJy50dWcLrhN0xlKXIWw2LpdD8CsVtxfk+exvFniJYIz5rc7IloijSDO+2pOVthRYABtZ11JFvub+Q3KIxsxIFuEc4/uNKOlcaAcyHKO5AWJweWcVyljv6ckCpOIoog8NEKzO4HYJo2RfQbFgLYm0yaxgwkysVPsqBBDSX8BcZwq+5blnMsz9TRxFSvD/JPd5MItVtIEMPpC+52CkwSiRSxy8wermE08TiJX5CN4fKk6wAMpkg1j9XPrquc43rlUfR5EyAusE7nXwr7xnBqPgNsHrgtNRfAGTrkLwYp6vNhboSvI7C5cb6sWlyxMbcTdV9lPcN32LyOzaLmAwxX3GR7NY4RBBXPuAPlWmA32HExOhoVj3XA2WCUiULrP3MfPONHH0b0+GRJzM7tNy0gihqzSZVV2Ea60hJ7hnfxTcLHgRwT40tZFa6F8muWlrlYaNmozXNHCt5FMhmBeXfitgnhAmUQpdgYI/4w6v4Lc9PNrOIekpHa8zVW+A/+t4DxjhHFNlU0BOE4wyst3NvFfjrmdRtGZ0rTYev0+gbM82LpNidYsRvhbBaoxr+a0tvv64Zw3nTmOYW4X+iK1BW+adJNjOO0rvn/1K7ghFtNR+2hMiP+J+HuZPURGP5bp9hBKDcbuTPS+YZOKoBvLYRlykeEcp+TaoO4DJ2vlyR7mW+m8R1azLCY0IYDPvYlxBFbiG5JiuHqpEGK2SDyZ+AhZDx7zRi5uA2HsBZZ2iM7Do6jiuVW6YYwtuFXr4EpY5nXhy/dURFumMkgGKz+G6O6TRD8HWQ7eOev/JczUsQhve1xLoyDiutc4Ipqt3rafER0xQihvmUIKHWMSPkaVmBatM1v4KF6owz57KOH1MSaQseLshBK3ntsRxrbEEWTP+qll7pfm9A9Tr9uk7qav2x+W28ZzuY6bjHu790ZQ/i8kj2VhsPpS9GLe+kS3BPShyEXE4EiJqG4d+l0X0/WR4XmNmbyatZJNUj2tsJbdsorwfDmXWMs4S4u5cFirbPLeWxFmPXF0ZO5cFchS+Mqr6TZfZbftHGtcKqJdc/wyzXZ2AW+7g/j1vzDziL0yDLijr7idmkjvKIu44KAfafAhXqoX3u2GJUdRWJwkWsnLNxEm9V9j15516rFAInU5hj/NfwRVUtS8z30Kq6joo+CCe0/Y5pzAt7hAHUP+oCS/Bh8vZplaTsbWwPENwGkc393J8czmCFlFFZ1EBP0JlcBwKLGehqqh+HzX7DW2fCN437xxCRbGSGB0Yx7VWmIKtloO29sbEbcwOrhT+zzEJsdlzkzPNdBsQOiCeJpot7PO4otLtUfR1ZLwHzHOzoo6DohTJN8G0AVZKmur2W1aniGDU6+9IXK353SpSD3MFxNcsk6EnE+SB6duL+UeZeXfimgFjJePESAkJLB8zlmH+OnZ23VnJQTw/kf35cHNkFBDMd3EUqkXm/VBuEkFvwDWPwjUbzZ5kGvR7O2OXEY/3kLMmxHGtNzH7Vsx6hzkdnI1fH0jiXIuy88zm6VMKvEqee4JqeAsr+yCKrMNaUaw1ktjsTB653jDi6Ei5IxTJhR4LscJ0rJNu0p/x5RLuNYammt+LvZrrKZPDprdAwaGx0k3EYshR06/kTvi5I5HYJdcUUVdt5Bgnh8GyUbYftc8SWOZdLNqJQ7gsKPxgrDACAllM2X4YJypTQSkLU0j/pchxLa7ZRDFZKnKPz5TZe5G5A6zQATqu9g7Q1uEyfQjyPIK+iAld0BeZ/f9q9i3tsHwFnxKmkjvegOYX8Pyl5uj2FPLIAA42xmeKkTUZzB16p/GBmTTTO1Gn7Ieb8fpy/UfBed67robT1LA9zp49FzfRjH0sh2cOvc1Zrj3fmkmhVweb9XK+jAv9xRwlFVOy5BFXc8xv5cxT4dVTT+KW72PVYXGKxmzcYjll9d5G4GW4mK9IX+KiEUEWEC/NMM8mdp3f4xr9iZ8uxkrDYUb3sWcgLDcXtlxFTD7CdUb63WA+9Gz2zPt3BPY/9KxFgAZ+G0dZ4YrGMjPlOFZfE9+dKJuOEetMXjqavkui5M50Gt/g3e8wJrcfejRf/I/kpoo+nGEcd3TUCmLoCNut5/3V3rHsWIrIgLyy299H8iLczn6v0EkvxtxlULW2P1OGu/G7UcL8B8GzON+qpr+EoN9Owk2Z+ZNYxZ2NXQxtT9kdRb7wKuRac59k8lsI8BXmuREIVwV9H8qqPglFb2ZPfgV9DYxdbrbBBzBHZ6xSxW+9KemnxPkYOrcF5brhq4PIES4DTzbP3MdZbQGkUeGN0ZH3bkBRvT4/Yq5WlDaTGKvAeUWcojHF+dPsiO8QWeZbR2t8eQzF3AUkzgB2aWKlb2afMQsPWESZMor3C803964Umrdh7RziLzRxNg5mHJvJtSrRfEgai6QoWZIkKRXqbLL3EON2FYy/EHe6jt++xlWe5b4LTNkJt3HfW9yn6s8pYF3rAYXvmgP2/HfQHkX2KNJi+0WAAQCk1lXsFmW8PgAAAABJRU5ErkJggg=="
                }
            }
        }

        // Selects how the nutrition numbers are shown. The decimal values and the suffix
        // formatting below depend on it.
        val nutritionFormat = userConfig?.numberFormat ?: ""
        // Kept as Any so the calories value can be passed on unchanged. When formatText is enabled
        // it is reformatted with formatNumber.
        var formattedCals: Any = item.calories ?: ""
        Log.d("TAG", "prepareSourceArrayNew: formattedCals:$formattedCals, itemValie:${item.calories}")
        if (userConfig?.formatText == true) {
            formattedCals = formattedCals.toString().formatNumber(context)
            Log.d("TAG", "prepareSourceArrayNew: AfterFormat formattedCals:$formattedCals, itemValie:${item.calories}")
        }
        val spcd: String
        val cd: String
        val cfd: String
        // The decimal serving, calorie and calories-from-fat values are used only for "Decimal" or
        // "FreeText" formats. Any other format leaves all three empty.
        if ((nutritionFormat.isNotEmpty() && nutritionFormat == "Decimal") || nutritionFormat == "FreeText") {
            spcd = nutritionInfo?.servingsPerContainerDecimal ?: ""
            cd = nutritionInfo?.caloriesDecimal ?: ""
            cfd = nutritionInfo?.caloriesFromFatDecimal ?: ""
        } else {
            cfd = ""
            cd = ""
            spcd = ""
        }
        formatWithSuffix(spcd, nutritionFormat, "")
        formatWithSuffix(cd, nutritionFormat, "")
        formatWithSuffix(cfd, nutritionFormat, "")
        // Missing layout flags default to not pre-printed and use-by date. Missing label
        // dimensions are passed as 0f.
        val dowImage = MPUtils.getDayPrintData(layout.isPrePrinted ?: false, layout.isUseByDate ?: true, statusTexts,
            preference, layout.labelWidthInch ?: 0f, layout.labelHeightInch ?: 0f, isHtml)
        // HTML output always uses the plain ingredients. ZPL output prefers ingredientsZpl when it
        // is non-empty.
        val ingredients = if (isHtml) {
            item.ingredients ?: ""
        } else if (!item.ingredientsZpl.isNullOrEmpty()) {
            item.ingredientsZpl
        } else {
            item.ingredients
        }
        // The allergen choice tests ingredientsZpl, not allergensZpl. If ingredientsZpl is set but
        // allergensZpl is null, the allergen value becomes empty in sources.
        val allergens = if (isHtml) {
            item.allergens
        } else if (!item.ingredientsZpl.isNullOrEmpty()) {
            item.allergensZpl
        } else {
            item.allergens
        }
        val userInitial = preference.getString("user_initial_name", "")
        val dayText = MPUtils.getDayName(layout.isUseByDate ?: true, statusTexts, preference)
        // Empty when there is no dynamic image, including when the configuration disables the
        // lookup.
        val dynamicImage = if (isHtml) {
            arucoImage?.dynImageHtmlPlaceholder ?: ""
        } else {
            arucoImage?.dynImageZplPlaceholder ?: ""
        }

        // Position here decides which key each value replaces. For example, index 12 (empty) pairs
        // with "@prepped@", index 41 (empty) with "@barcode@", and index 60 "%Daily Value*" with
        // "%%Daily Value*", which drops one percent sign.
        val sources = arrayListOf(
            item.name ?: "",
            dayText,
            dowImage,
            statusTexts[ITEM_STATUS_DATA.START_MESG] ?: "",
            statusTexts[ITEM_STATUS_DATA.START_DATE] ?: "",
            statusTexts[ITEM_STATUS_DATA.START_TIME] ?: "",
            statusTexts[ITEM_STATUS_DATA.END_MESG] ?: "",
            statusTexts[ITEM_STATUS_DATA.END_DATE] ?: "",
            statusTexts[ITEM_STATUS_DATA.END_TIME] ?: "",
            userInitial,
            userConfig?.managerOnDuty ?: "",
            "",
            formatWithSuffix((item.servingSize ?: "").toString(), nutritionFormat, ""),
            (item.servingsPerContainer ?: "").toString(),
            formattedCals.toString(),
            formattedCals.toString(),
            item.totalFatGrams ?: "",
            item.totalFatPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.saturatedFatGrams ?: "",
            item.saturatedPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.transFatGrams ?: "",
            item.cholesterolGrams ?: "",
            item.cholesterolPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.sodiumGrams ?: "",
            item.sodiumPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.totalCarbsGrams ?: "",
            item.totalCarbsPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.dietaryFiberGrams ?: "",
            item.dietaryFiberPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.sugarsGrams ?: "",
            item.proteinGrams ?: "",
            item.vitaminDMCgrams ?: "",
            item.vitaminDPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.calciumMgrams ?: "",
            item.calciumPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.ironMgrams ?: "",
            item.ironPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.potassiumMGrams ?: "",
            item.potassiumPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            ingredients ?: "",
            "",
            formatWithSuffix((item.caloriesFromFat ?: "").toString(), nutritionFormat, ""),
            item.vitaminCPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.vitaminAPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.freeSugarsGrams ?: "",
            item.freeSugarsPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            barcodeImage,
            qrCodeImage,
            barcodeZpl,
            qrCodeZpl,
            item.itemNameOnLabel ?: "",
            item.itemAlternateLanguage ?: "",
            item.expire2EOD ?: "",
            item.printMessage ?: "",
            item.price ?: "",
            item.transFatPercent?.let { formatWithSuffix(it, nutritionFormat, "%") } ?: "",
            item.calciumMgrams ?: "",
            allergens ?: "",
            item.netWeight ?: "",
            "%Daily Value*",
            userConfig?.storeNo ?: "",
            "",
            "",
            "",
            "",
            "",
            "",
            cd,
            cfd,
            spcd,
            userConfig?.phoneNumber ?: "",
            itemUkData?.energyKJ ?: "",
            itemUkData?.energyKJPerServing ?: "",
            itemUkData?.energyKCalPerServing ?: "",
            itemUkData?.fatPerServing ?: "",
            itemUkData?.saturatesPerServing ?: "",
            itemUkData?.carbohydratesPerServing ?: "",
            itemUkData?.sugarsPerServing ?: "",
            itemUkData?.fibrePerServing ?: "",
            itemUkData?.proteinPerServing ?: "",
            itemUkData?.saltPerServing ?: "",
            dynamicImage
        )
        // The values are appended in the same loop order as the labels in getTemplateKeys. The !!
        // throws on a null value.
        if (!customFields.isNullOrEmpty()) {
            for (field in customFields) {
                sources.add(field.metadataLabelValue!!)
            }
        }
        return sources.toTypedArray()
    }

    /**
     * Records one print in history. It reads the expiry texts from statusTexts as the last
     * prepareSourceArray call left them. In emergency mode it only adds the quantity to a
     * preference counter and writes no PrintHistoryDetails. The user details row is inserted in
     * every case.
     */
    fun saveBatchHistory(historyId: String, batch: FinalBatch?, isOnline: Boolean, printHistoryUserId: String?, printCount: Int, menuPilotPrinterId: String, printRequestId: String?, isBatch: Boolean){
        CoroutineScope(Dispatchers.IO).launch {
            val printTime = Calendar.getInstance().timeInMillis
            val name = batch?.itemName ?: ""
            val start_date = statusTexts[ITEM_STATUS_DATA.START_DATE] ?: ""
            val start_time = statusTexts[ITEM_STATUS_DATA.START_TIME] ?: ""
            val end_date = statusTexts[ITEM_STATUS_DATA.END_DATE] ?: ""
            val end_time = statusTexts[ITEM_STATUS_DATA.END_TIME] ?: ""
            val printedBy = preference.getString("user_initial_name", "")
            val managerId = userConfig?.managerOnDuty ?: ""
            val print_start_message = statusTexts[ITEM_STATUS_DATA.START_MESG] ?: ""
            val print_end_message = statusTexts[ITEM_STATUS_DATA.END_MESG] ?: ""
            val total_quantity = batch?.count ?: 0
            val printOption = if(batch?.layout?.isRotationLabel == true){
                "Rotational"
            }else "Nutritional"
            val print_mode = if(isBatch) {
                "Normal"
            }else "Continuous"
            // Widths and heights are truncated to whole numbers. For example, 2.0 by 3.5 becomes
            // "2x3".
            val printer_name = String.format("%dx%d", batch?.layout?.labelWidthInch?.toInt() ?: 0, batch?.layout?.labelHeightInch?.toInt() ?: 0)
            val layoutName = batch?.layout?.labelName ?: ""
            val appName = batch?.layout?.printerDPI ?: ""
            val itemId = batch?.itemId ?: ""
            // The emergency counter adds the batch count to the value already stored, with 0 when
            // nothing was stored before.
            if (userConfig?.isEmergencyMode == true) {
                preference.saveInt(
                    "emergency_print_count", total_quantity +
                            preference.sharedPrefs.getInt("emergency_print_count", 0)
                )
            } else {
                val uuid = UUID.randomUUID().toString().uppercase()
                // Each history row gets a new uppercase random UUID joined to historyId with a
                // hyphen.
                val syncId = "$uuid-$historyId"

                // Offline prints are stored with a count of 0 and the offline flag set, and the
                // shared total is not updated for them.
                val finalPrintCount = if(isOnline)
                        total_quantity
                    else
                        0
                // Any channel other than BLUETOOTH is recorded as "USB".
                val printerBy = if(BasePrintingSDK.channel == BasePrintingSDK.ConnectionChannel.BLUETOOTH)
                    "BT"
                else
                    "USB"
                val history = PrintHistoryDetails(
                    null, historyId, name, print_start_message, start_date, start_time,
                    print_end_message, end_date, end_time, printedBy, finalPrintCount, printer_name,
                    managerId, printOption, layoutName, appName, itemId, print_mode, printerBy, "",
                    printRequestId, menuPilotPrinterId, !isOnline, historyId, syncId)
                appDatabase.printHistoryDetailsDao().insert(history)

                if(isOnline) {
                    // The size key differs by mode. For batch prints both numbers are joined
                    // without a separator, for example 2 by 3 gives "23". For continuous prints
                    // only the width is used, giving "2".
                    val printSize = if (isBatch) {
                        String.format(Locale.ROOT, "%d%d",
                            batch?.layout?.labelWidthInch?.toInt() ?: 0,
                            batch?.layout?.labelHeightInch?.toInt() ?: 0
                        )
                    }else{
                        (batch?.layout?.labelWidthInch?.toInt() ?: 0).toString()
                    }
                    // Continuous prints multiply the count by the truncated label height. For
                    // example, 4 labels at height 3.5 add 12. Batch prints add the count itself.
                    val updatePrintCount = if (!isBatch) {
                        finalPrintCount * (batch?.layout?.labelHeightInch?.toInt() ?: 0)
                    } else {
                        finalPrintCount
                    }
                    sharedRepository.updateTotalPrintCount(printSize, updatePrintCount, isBatch)
                }
            }
            // Location parts that are null are stored as empty strings.
            val currentLocation = preference.getLocationAddress()
            appDatabase.printHistoryUserDetailsDao().insert(
                PrintHistoryUserDetails(
                historyId,
                preference.getString("user_initial_name", ""),
                if(isOnline) printCount else 0,
                !isOnline,
                "${preference.getAppVersion() ?: ""} | 14",
                printTime.toString(),
                currentLocation.country ?: "",
                currentLocation.state ?: "",
                currentLocation.city ?: "",
                currentLocation.pinCode ?: "",
                currentLocation.latitude ?: "",
                currentLocation.longitude ?: "",
                printHistoryUserId ?: ""
            ))
        }
    }

    /**
     * Builds the category menu and posts the same list it was given, now filled. It adds an "all
     * categories" entry with id "1" only when there are categories, then one entry per category
     * holding that category's items sorted by name. Any exception is swallowed, and then nothing
     * is posted.
     */
    fun getCategoryList(
        sortAsc: Boolean,
        batchItemList: ArrayList<TextTriple>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {

                val categories = dataSource.database.categoryDao().getCategories(sortAsc)
                categories?.forEach {
                   // Categories without an image name get one built from their id.
                   if (it.categoryImageName == null)
                        it.categoryImageName =
                            "https://photos.example/" + it.id + ".png"
                }
                var categoryId = "1"
                if (categories.isNotEmpty()) {
                    val categoryTextTriple =
                        TextTriple(
                            categoryId, preference.getString("ALL_CATEGORIES", "All Categories"),
                            sortAsc, true
                        )
                    categoryTextTriple.textList = categories as MutableList<Category>
                    batchItemList.add(categoryTextTriple)
                }

                categories?.forEach {
                    // Ascending order puts items with a null name first, and descending order puts
                    // them last. The it.id!! throws on a category without an id, which ends the
                    // whole load with nothing posted.
                    val sortedItems = if(sortAsc)
                        ArrayList(this@BatchViewModel.dataSource.database.itemDao().getItemsByCategory(it.id!!).sortedBy { item -> item.name })
                    else
                        ArrayList(this@BatchViewModel.dataSource.database.itemDao().getItemsByCategory(it.id!!).sortedByDescending { item -> item.name })
                    val tripleText =
                        TextTriple(
                            it.id.toString(), it.name, null, false,
                            sortedItems
                        )
                    batchItemList.add(tripleText)
                }
                categoryMenuItems.postValue(batchItemList)

            } catch (ex: Exception) {

            }
        }
    }

    /**
     * The print type is updated on IO with no result posted.
     */
    fun updatePrintType(batchId: String, printType: String) {
        CoroutineScope(Dispatchers.IO).launch {
            dataSource.database.batchDao().updatePrintType(batchId, printType)
        }
    }

    /**
     * The items of the category menu entry with this name, as name and id pairs for the item picker (its rows show the third text, the name again).
     */
    fun getCatByName(categoryName: String, menu: ArrayList<TextTriple>): ArrayList<TextTriple> =
        menu.firstOrNull { it.name == categoryName }?.textList.orEmpty().filterIsInstance<Item>()
            .mapTo(ArrayList()) { TextTriple(it.name, it.id, it.name) }

    /**
     * The argument order is the new name first, then the batch id, matching the DAO call.
     */
    fun updateBatchName(strBatchName: String, batchId: String){
        CoroutineScope(Dispatchers.IO).launch {
            dataSource.database.batchDao().updateBatch(strBatchName, batchId)
        }
    }

    /**
     * Builds one FinalBatch holding the filled HTML and the unfilled ZPL template. getFinalZPL
     * fills that ZPL later with times computed at print time. It returns null when the layout is
     * null, or when anything fails: a null item, a null labelZPL, a non-numeric count or a key and
     * source length mismatch.
     */
    private fun buildFinalBatch(
        context: Context,
        layout: Layout?,
        nutritionInfo: NutritionInfo?,
        itemUkData: ItemUKData?,
        currentItem: Item?,
        count: String,
        customFields: List<CustomFields>?,
        arucoImage: ArucoCodeDynamicImage?
    ): FinalBatch? {
        layout?.let {
            try {
                val keys = getTemplateKeys(customFields)
                // isHtml is true here, so the HTML variants of the ingredients, allergens, day
                // image and dynamic image are used.
                val sources = prepareSourceArray(context, nutritionInfo, itemUkData,
                    currentItem!!, customFields, layout, true, arucoImage)
                val finalHtml = StringUtils.replaceEach(layout.labelContent, keys, sources)
                // The !! on labelZPL throws for a layout without ZPL. The catch below then drops
                // this item from the batch.
                return FinalBatch(finalHtml, layout, currentItem.id, layout.labelZPL!!,
                    count.toInt(), false, currentItem.name ?: "")
            } catch (ex: Exception) {
                // Exceptions are only logged. The method then falls through to return null.
                ex.printStackTrace()
                Log.e("==prepareHTMLLayout===", "kotlin.Unit")
            }
        }
        return null
    }

}
