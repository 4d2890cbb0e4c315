/*
 * Runs on a timer to prune old synced print history and upload pending local data to the server.
 * Each run clears synced history older than five days, at most once per 24 hours. If the network
 * is up and no sync is in progress, it uploads pending key labels, and when history sync is
 * enabled it continues down a chain: uploadUserHistory obtains or reuses the saved
 * print_history_user_id, syncPrinterDetails uploads unsynced printer records, uploadPrintHistory
 * reads the first batch, and historySyncApi sends batches recursively. The companion flag
 * isHistorySyncing stops runs from overlapping, and the chain's exit branches reset it to false.
 * The companion counters cap retries and recursion within a run. Login errors trigger
 * performRelogin followed by a retry.
 */
package com.dordefen.menupilot.util

import android.content.Context
import android.os.Build
import android.util.Log
import app.trace.AnalyticsHelper
import repository.LocalRepository
import com.dordefen.MPUtils
import com.dordefen.menupilot.R
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import com.dordefen.menupilot.model.synhistory.KeyLabelList
import com.dordefen.menupilot.model.synhistory.KeyLabelRequest
import com.dordefen.menupilot.model.synhistory.PrintHistoryRequest
import com.dordefen.menupilot.model.synhistory.UpdatedPrintHistoryDetails
import com.dordefen.menupilot.repository.SyncError
import com.dordefen.menupilot.repository.SynRepository
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.RemoteClient
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import app.core.PrefsStore

/**
 * Each run launches its own coroutine, so two instances in one process still share the companion
 * state below.
 */
class PeriodicTimerTask(
    private val sharedPreferences: PrefsStore,
    private val database: LocalRepository,
    private val apiHelper: RemoteClient,
    private val synRepository: SynRepository,
    private val context: Context
) : TimerTask() {
    companion object {

        /**
         * Set to true when a sync starts and read by run to skip new syncs; because it lives in
         * the companion object it is process-wide rather than per instance.
         */
        var isHistorySyncing = false
        /**
         * Counts historySyncApi calls in the current run, including retries after a re-login; run
         * resets it to 0 before each new sync.
         */
        var historyApiCallCount = 0
        /**
         * Counts AppSaveKeyLabel calls in a run; recursion and re-login retries stop once it
         * reaches 10.
         */
        private var keyLabelSyncCount = 0
        /**
         * Allows at most one registration retry after a re-login per run; run resets it.
         */
        private var isUserHistoryRelogin = false

        /**
         * Key labels are uploaded first, whatever the history setting is; the flag is raised
         * before that so a concurrent run cannot start a second sync meanwhile.
         */
        suspend fun performHistorySync(task: PeriodicTimerTask, deviceId: String) {

            val isSync = task.sharedPreferences.getHistorySyncEnable()
            isHistorySyncing = true

            val pendingKeyLabelList = task.database.pendingKeyLabels()

            if (pendingKeyLabelList.isNotEmpty()) {
                task.syncKeyLabel(pendingKeyLabelList)
            }

            if (isSync) {
                task.uploadUserHistory(deviceId, false)
            } else {
                // Nothing further runs on this path, so the flag must be cleared here or later
                // runs would never sync.
                isHistorySyncing = false
            }
        }

    }


    /**
     * Cutoff is midnight five days back, e.g. a run at 15:30 on the 10th gives 00:00:00 on the
     * 5th; milliseconds are not reset, so they keep the current value.
     */
    private fun deleteOldHistory() {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DAY_OF_YEAR, -5) // Subtract 5 days
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)

        val timeStamp = cal.getTimeInMillis()
        // Both DAOs receive the same cutoff in epoch millis.
        database.database.printHistoryUserDetailsDao().deleteSyncedUpToDate(timeStamp)
        database.database.printHistoryDetailsDao().deleteSyncedUpToHistoryId(timeStamp)

        // Restarts the 24-hour window that run checks before calling this again.
        val deleteTime = System.currentTimeMillis().toString()
        val editor = sharedPreferences.sharedPrefs.edit()
        editor.putString("key_history_sync_delete_duration", deleteTime)
        editor.commit()
    }

    /**
     * Sends one batch, marks its rows synced on a "1" result, then re-queries pending rows and
     * recurses until none remain. Recursion ends when the network drops or the call cap is passed.
     */
    private suspend fun historySyncApi(
        mList: List<PrintHistoryDetails>,
        printUserId: String,
        doLabelHistory: Boolean
    ) {

        val instance = MPUtils.instance
        val maxCount = sharedPreferences.sharedPrefs.getInt(
            "max_print_history_api_call_count",
            200
        )

        // The check runs before the increment, so with the default cap of 200 the calls numbered 0
        // through 200 go through, which is 201 in all.
        if (!instance.isNetworkAvailable() ||
            historyApiCallCount > maxCount
        ) {
            isHistorySyncing = false
            return
        }

        historyApiCallCount++
        val labelHistoryUserDetailsList: MutableList<Pair<String, Int>> = ArrayList()

        // Building the batch does Room lookups, so it runs on the IO dispatcher together with the
        // network call.
        val printHistory = withContext(Dispatchers.IO) {

            val printHistoryRequest = PrintHistoryRequest()

            val historyDetailslist: MutableList<UpdatedPrintHistoryDetails> = ArrayList()
            // The -1 sentinel forces a lookup for the first row. The cache only helps when rows
            // with the same historyId are adjacent; otherwise the same user is looked up again and
            // its pair is added twice, which only repeats the unsynced-count check later.
            var previousHistoryUserId = -1L
            var labelHistoryUserDetails: PrintHistoryUserDetails? = null

            for (printHistoryDetails in mList) {

                val updatedPrintHistoryDetails = UpdatedPrintHistoryDetails()
                val currentHistoryUserId = printHistoryDetails.historyId.toLong()

                // Look up the history user only when the history id changes
                if (previousHistoryUserId != currentHistoryUserId) {
                    previousHistoryUserId = currentHistoryUserId
                    labelHistoryUserDetails =
                        database.database.printHistoryUserDetailsDao().getById(currentHistoryUserId)

                    labelHistoryUserDetails?.let {
                        labelHistoryUserDetailsList.add(
                            Pair(
                                it.historyId,
                                it.noOfLabels
                            )
                        )
                    }
                }

                // Rows whose history user record is missing are left out of the request.
                val tempUser = labelHistoryUserDetails ?: continue

                //  region temp
                updatedPrintHistoryDetails.keyHistoryAppVersion = tempUser.historyAppVersion
                // historyDate is a string of epoch millis; it is converted to Long before
                // formatting, and a non-numeric value throws here.
                updatedPrintHistoryDetails.keyPrintDateTime =
                    AnalyticsHelper.formatTimestamp(tempUser.historyDate.toLong())
                updatedPrintHistoryDetails.keyHistoryUserInitial = tempUser.printHistoryUserName
                //  endregion temp

                updatedPrintHistoryDetails.keyPrintUUIDTimeStamp =
                    printHistoryDetails.printUuidTimeStamp
                updatedPrintHistoryDetails.keyHistoryDetailItemName = printHistoryDetails.itemName
                updatedPrintHistoryDetails.keyHistoryDetailPrintCount =
                    printHistoryDetails.printCount.toString()
                updatedPrintHistoryDetails.keyHistoryDetailPrintedLabelName =
                    printHistoryDetails.printedLabelName
                updatedPrintHistoryDetails.labelSize = printHistoryDetails.printLayoutName

                updatedPrintHistoryDetails.keyHistoryDetailPrintLayoutType = printHistoryDetails.printLayoutType
                updatedPrintHistoryDetails.keyHistoryDetailPrintType = printHistoryDetails.printType
                updatedPrintHistoryDetails.keyHistoryDetailPrinterDPI = printHistoryDetails.printedDpi
                updatedPrintHistoryDetails.keyHistoryDetailItemId = printHistoryDetails.itemId
                updatedPrintHistoryDetails.keyHistoryDetailPrinterUSBBT = printHistoryDetails.printerUsbBt
                val batchName = printHistoryDetails.batchName
                // An empty batch name is sent as null, not as an empty string.
                updatedPrintHistoryDetails.keyBatchName =
                    if (batchName.isNullOrEmpty()) null else printHistoryDetails.batchName

                updatedPrintHistoryDetails.keyMenuPilotPrinterId =
                    printHistoryDetails.menuPilotPrinterId


                historyDetailslist.add(updatedPrintHistoryDetails)
            }

            printHistoryRequest.printHistoryList = historyDetailslist
            // The cast throws if the stored location id is not a String; uploadPrintHistory's
            // catch then clears the sync flag.
            val locationId = sharedPreferences.getLocationId() as String
            val username = sharedPreferences.getUserProfile().username
            val objectMapper = ObjectMapper()
            // Field visibility ANY lets Jackson serialize fields directly, including private ones
            // that have no getters.
            objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)

            val labelHistoryJson = objectMapper.writeValueAsString(printHistoryRequest)

            val xinput = HashMap<String, String>()
            xinput["UserName"] = username
            xinput["LocationId"] = locationId
            xinput["PrintHistoryUserId"] = printUserId
            // The version string is followed by the literal suffix " | 14".
            xinput["KEY_HISTORY_APP_VERSION"] =
                "${sharedPreferences.getAppVersion()!!} | 14"

            xinput["PRINTHISTORYJSON"] = labelHistoryJson

            val sdkInt = Build.VERSION.RELEASE
            // RELEASE is the Android version string (e.g. "13"), not the SDK level, so this sends
            // "android | 13".
            xinput["PrintFromOS"] = "android | $sdkInt"


            // The result may be null, which the status check below treats as a failure.
            return@withContext apiHelper.callFunction("AppSaveMenuPilotPrintHistory", xinput)

        }


        // Success needs status SUCCESS and RESULT "1" in the first row of "#result-set-1"; if that
        // array is missing, getJSONArray throws.
        if (printHistory?.status == Status.SUCCESS) {
            val result = JSONObject(printHistory.data.toString());

            val `object` = result.getJSONArray("#result-set-1")
            if (`object`.length() > 0 && `object`.getJSONObject(0).getString("RESULT")
                    .equals("1", ignoreCase = true)
            ) {
                Log.d("PeriodicTimerTask", "PrintHistorySuccess:")
                // Rows with a null recordId are not marked and stay pending.
                for (details in mList) {
                    val tempId = details.recordId ?: continue

                    database.database.printHistoryDetailsDao().markSynced(tempId.toLong())

                }
                // Remove history users that have no remaining history rows
                for (pair in labelHistoryUserDetailsList) {
                    // A user whose rows span several batches is only marked synced once its last
                    // unsynced row has been sent.
                    if (database.database.printHistoryDetailsDao().countUnsyncedByHistoryId(pair.first) == 0) {
                        database.database.printHistoryUserDetailsDao().markSynced(pair.first.toLong())
                    }
                }


                // The batch size comes from preferences each time, so a change takes effect on the
                // next batch.
                val temp = database.pendingHistory(sharedPreferences.getHistorySyncLabelCount());

                if (temp.isNotEmpty()) {

                    Log.d("PeriodicTimerTask", "PrintHistory:Next ")
                    // Each recursive call increments historyApiCallCount, so the cap also bounds
                    // recursion depth.
                    historySyncApi(temp, printUserId, doLabelHistory)
                } else {

                    isHistorySyncing = false

                }
            } else {
                isHistorySyncing = false
            }

        } else {

            // After a successful re-login the chain restarts from uploadPrintHistory with a fresh
            // batch. The call counter is not reset, so repeated login failures still run into the
            // cap.
            val errorHandle = synRepository.handleError(printHistory?.data)
            if (errorHandle == SyncError.LOGIN_ERROR) {
                val login = synRepository.performRelogin()
                if (login == SyncError.SUCCESS) {
                    uploadPrintHistory(doLabelHistory)
                } else {
                    isHistorySyncing = false
                }
            } else {

                isHistorySyncing = false

            }
        }
    }

    /**
     * Unlike the history chain, this method never touches isHistorySyncing, and it swallows all
     * exceptions, so a failure here does not stop history sync. Recursion continues while labels
     * remain pending, up to 10 calls per run.
     */
    private suspend fun syncKeyLabel(mList: List<PrintScanLabel>) {
        try {

            val instance = MPUtils.instance
            if (instance.isNetworkAvailable()) {

                val username = sharedPreferences.getUserProfile().username

                // A null serial is sent as an empty device id.
                val deviceId = instance.getDeviceSerial(context) ?: ""
                val keyLabelRequest = KeyLabelRequest()

                // An empty list returns before the counter is incremented, so it uses none of the
                // 10-call budget.
                if (mList.isEmpty()) return

                val result = withContext(Dispatchers.Default) {

                    val mKeyLabelList: MutableList<KeyLabelList> = ArrayList()
                    for (keysLabel in mList) {
                        val keyLabel = KeyLabelList()
                        keyLabel.keyLabelId = keysLabel.labelId

                        keyLabel.keyLabelDate = keysLabel.labelDate
                        keyLabel.keyLabelName = keysLabel.labelName
                        keyLabel.keyLabelSize = keysLabel.labelSize
                        keyLabel.keyLabelThreshold = keysLabel.labelThreshold.toString()
                        keyLabel.keyLabelThresholdcount = keysLabel.labelThresholdCount.toString()
                        keyLabel.deviceId = deviceId
                        keyLabel.keyLabelType = keysLabel.labelType
                        keyLabel.keyLabelPrintType = keysLabel.labelPrintType

                        mKeyLabelList.add(keyLabel)

                    }

                    keyLabelRequest.keyLabelList = mKeyLabelList
                    val objectMapper = ObjectMapper()
                    objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)

                    val keyLabelJson = objectMapper.writeValueAsString(keyLabelRequest)

                    return@withContext apiHelper.callFunction(
                        "AppSaveKeyLabel",
                        hashMapOf("@Username" to username, "@KeyLabelJSON" to keyLabelJson)
                    )
                }

                // The counter increases whether or not the call succeeded, so re-login retries
                // also consume the budget.
                keyLabelSyncCount++

                if (result?.status == Status.SUCCESS) {

                    // Only non-null data is required; its content is not inspected before the
                    // labels are marked synced.
                    if (result.data != null) {
                        for (tempList in mList) {
                            database.database.printScanLabelDao().markSynced(tempList.labelId)
                        }

                        val temp = database.pendingKeyLabels()

                        // With the limit of 10, a backlog larger than ten batches is finished on
                        // later runs.
                        if (temp.isNotEmpty() && keyLabelSyncCount < 10) {
                            syncKeyLabel(temp)
                        }
                    }
                } else {
                    val errorHandle = synRepository.handleError(result?.data)
                    if (errorHandle == SyncError.LOGIN_ERROR) {
                        val login = synRepository.performRelogin()
                        // Retries the same list; a failure that is not a login error ends
                        // key-label sync silently.
                        if (login == SyncError.SUCCESS && keyLabelSyncCount < 10) {
                            syncKeyLabel(mList)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Printer records must upload (or be absent) before any print history is sent; a login error
     * allows one re-login and a single re-upload.
     */
    private suspend fun syncPrinterDetails(doLabelHistory: Boolean) {
        Log.d("PeriodicTimerTask", "SyncPrinterDetails:init")
        if (!MPUtils.instance.isNetworkAvailable()) {
            isHistorySyncing = false
            return
        }
        val mPrintHistoryUserId = sharedPreferences.getString("print_history_user_id", "")
        // Stamps the locally stored printer records with the current history user id before
        // querying the unsynced ones.
        database.database.bluetoothDao().updatePrintHistoryUserId(mPrintHistoryUserId)

        val labelHistoryPrinterList = database.database.bluetoothDao().getUnsynced()
        // Null and empty results are treated alike and go straight to the history upload.
        if (labelHistoryPrinterList == null || labelHistoryPrinterList.isEmpty()) {
            uploadPrintHistory(doLabelHistory)
        } else {
            var sync = synRepository.uploadPrinterDetails(labelHistoryPrinterList)
            if (sync == SyncError.SUCCESS) {
                uploadPrintHistory(doLabelHistory)
            } else {
                if (sync == SyncError.LOGIN_ERROR) {
                    val login = synRepository.performRelogin()
                    if (login == SyncError.SUCCESS) {
                        sync = synRepository.uploadPrinterDetails(labelHistoryPrinterList)
                        if (sync == SyncError.SUCCESS) {
                            uploadPrintHistory(doLabelHistory)
                        } else {
                            isHistorySyncing = false
                        }
                    } else {
                        isHistorySyncing = false
                    }
                } else {
                    isHistorySyncing = false
                }
            }
        }

    }

    /**
     * The entry point to history paging, reached from syncPrinterDetails or after a re-login.
     * Exceptions thrown anywhere in the historySyncApi recursion land in this catch and clear the
     * flag.
     */
    private suspend fun uploadPrintHistory(doLabelHistory: Boolean) {

        try {

            // An unset id yields "" here, which is passed through unchanged as PrintHistoryUserId.
            val printUserId = sharedPreferences.getString("print_history_user_id", "")

            val mList = database.pendingHistory(sharedPreferences.getHistorySyncLabelCount());

            Log.d("PeriodicTimerTask", "PrintHistoryStarted: ${mList.size}")

            if (mList.isNotEmpty()) {

                historySyncApi(mList, printUserId, doLabelHistory)
            } else {
                isHistorySyncing = false
            }

        } catch (e: Exception) {
            isHistorySyncing = false

            e.printStackTrace()
        }
    }

    /**
     * Registration is skipped when a user id is already saved. Otherwise the server's
     * AppSavePrintHistoryUserDetails call supplies the id, which is persisted so later runs reuse
     * it.
     */
    private suspend fun uploadUserHistory(scannedSerial: String, doLabelHistory: Boolean) {
        try {

            if (!MPUtils.instance.isNetworkAvailable()) {
                isHistorySyncing = false
                return
            }
            var printUserId = sharedPreferences.getString("print_history_user_id", "")
            val userName = sharedPreferences.getUserProfile().username
            Log.d("PeriodicTimerTask", "uploadUserHistory:Init")
            if (printUserId.isNotEmpty()) {

                syncPrinterDetails(doLabelHistory)
            } else {

                val labelHistoryUserDetail = withContext(Dispatchers.IO) {
                    val locationId = sharedPreferences.getLocationId() as String
                    val locationName = sharedPreferences.getLocationName()
                    val address = sharedPreferences.getLocationAddress()

                    val xinput = HashMap<String, String>()
                    xinput["Key_Device_Id"] = scannedSerial
                    xinput["LocationId"] = locationId
                    xinput["LocationName"] = locationName ?: ""
                    xinput["UserName"] = userName
                    xinput["AppVersion"] = "${sharedPreferences.getAppVersion()!!} | 14"
                    xinput["Key_History_Country"] = address.country ?: ""
                    xinput["Key_History_State"] = address.state ?: ""
                    xinput["Key_History_City"] = address.city ?: ""
                    xinput["Key_History_PinCode"] = address.pinCode ?: ""
                    xinput["Key_Latitude"] = address.latitude ?: ""
                    xinput["Key_Longitude"] = address.longitude ?: ""
                    xinput["PrintHistoryUserId"] = printUserId

                    val sdkInt = Build.VERSION.RELEASE

                    xinput["PrintFromOS"] = "android | $sdkInt"

                    return@withContext apiHelper.callFunction("AppSavePrintHistoryUserDetails", xinput)

                }
                if (labelHistoryUserDetail?.status == Status.SUCCESS) {
                    val historyUserId: String? // [{"PrintHistoryUserId":"..."}]
                    val result = labelHistoryUserDetail.data as String
                    val jsonObject = JSONObject(result)
                    var dataArray: JSONArray? = null
                    // A missing "#result-set-1" key or an empty array both produce a null id,
                    // which stops the chain for this run.
                    if (jsonObject.has("#result-set-1"))
                        dataArray = jsonObject.getJSONArray("#result-set-1")
                    historyUserId =
                        if (dataArray != null && dataArray.length() > 0)
                            dataArray.getJSONObject(0).getString("PrintHistoryUserId")
                        else null

                    if (historyUserId == null) {
                        isHistorySyncing = false
                        return
                    }
                    printUserId = historyUserId
                    sharedPreferences.saveString(
                        "print_history_user_id",
                        historyUserId
                    )
                    // The id is saved before continuing, so syncPrinterDetails and
                    // uploadPrintHistory read it back from preferences.
                    syncPrinterDetails(doLabelHistory)
                } else {
                    val errorHandle = synRepository.handleError(labelHistoryUserDetail?.data)
                    // A failed re-login, or a second login error in the same run, ends the sync.
                    if (errorHandle == SyncError.LOGIN_ERROR) {
                        val login = synRepository.performRelogin()
                        if (login == SyncError.SUCCESS && !isUserHistoryRelogin) {
                            // After a successful re-login, the whole registration is retried from
                            // the start, once per run.
                            isUserHistoryRelogin = true
                            uploadUserHistory(scannedSerial, doLabelHistory)
                        } else {
                            isHistorySyncing = false
                        }
                    } else {
                        // Other errors store an empty id, leaving registration to be attempted on
                        // a later run.
                        sharedPreferences.saveString(
                            "print_history_user_id",
                            ""
                        )
                        isHistorySyncing = false
                    }
                }
            }
        } catch (e: Exception) {
            isHistorySyncing = false
            e.printStackTrace()
        }

    }


    /**
     * Runs on the Timer thread and hands the work to a new IO coroutine scope, so the timer thread
     * returns at once. The cleanup inside async is awaited, so pruning finishes before the sync
     * check begins.
     */
    override fun run() {
        Log.e("PeriodicTimerTask", "run: ")

        context?.let {
            CoroutineScope(Dispatchers.IO).launch {
                async {

                    // Delete old history at most once every 24 hours
                    val deleteDuration = sharedPreferences.sharedPrefs.getString(
                        "key_history_sync_delete_duration",
                        ""
                    )
                    // On the first run no timestamp exists yet, so the current time is stored and
                    // old history is deleted immediately.
                    if (deleteDuration.isNullOrEmpty()) {
                        val editor = sharedPreferences.sharedPrefs.edit()
                        editor.putString(
                            "key_history_sync_delete_duration",
                            System.currentTimeMillis().toString()
                        )
                        editor.commit()
                        deleteOldHistory()
                    } else {
                        // toHours truncates, e.g. 23h59m since the last delete gives 23 and skips
                        // deletion, while 30h gives 30 and deletes.
                        val differenceTime = System.currentTimeMillis() - deleteDuration.toLong()
                        val hours = TimeUnit.MILLISECONDS.toHours(differenceTime);
                        Log.e("hour", "" + hours)
                        if (hours >= 24) {
                            deleteOldHistory()
                        }
                    }


                }.await()

                val instance1 = MPUtils.instance
                if (instance1.isNetworkAvailable()) {
                    // If a previous chain has not yet cleared the flag, this run does nothing
                    // further; counters are reset only when a new sync starts.
                    if (!isHistorySyncing) {
                        // print history
                        historyApiCallCount = 0
                        keyLabelSyncCount = 0
                        isUserHistoryRelogin = false

                        Log.e("PeriodicTimerTask", "Starting History Sync")

                        // A null serial becomes "" before it is passed to the sync.
                        val scannedSerial = instance1.getDeviceSerial(context)

                        performHistorySync(this@PeriodicTimerTask, scannedSerial ?: "")

                    }
                } else {
                    Log.d(
                        "PeriodicTimerTask",
                        context.getString(R.string.internet_connection)
                    )
                }


            }
        }

    }
}
