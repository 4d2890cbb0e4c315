/*
 * Uploads locally stored print history to a remote service in chained steps and reports LOADING,
 * SUCCESS or FAILED through statusLiveData. performHistorySync starts a background coroutine. That
 * coroutine registers the history user if no id is stored, uploads unsynced Bluetooth printer
 * details, then sends pending history in batches until none remain or syncStopped is set. The
 * shared flag PeriodicTimerTask.isHistorySyncing stops a second sync from starting and is cleared
 * when a run finishes or fails. The print_history_user_id preference links the steps: registration
 * saves it, later steps read it, and a non-login error from registration or a history upload
 * clears it.
 */
package com.dordefen.menupilot.viewmodel

import repository.LocalRepository
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import api.RemoteClient
import app.trace.AnalyticsHelper
import app.core.PrefsStore
import app.support.ModuleActionRunnable
import com.dordefen.MPUtils
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryDetails
import com.dordefen.menupilot.data.model.entitymodel.PrintHistoryUserDetails
import com.dordefen.menupilot.model.synhistory.PrintHistoryRequest
import com.dordefen.menupilot.model.synhistory.UpdatedPrintHistoryDetails
import com.dordefen.menupilot.repository.SynRepository
import com.dordefen.menupilot.repository.SyncError
import com.dordefen.menupilot.util.PeriodicTimerTask
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class HistorySynViewModel(
    private val prefs: PrefsStore,
    private val localHistory: LocalRepository,
    private val apiHelper: RemoteClient,
    private val repository: SynRepository
) : ViewModel() {

    /**
     * Gets LOADING when a sync is requested and SUCCESS or FAILED when a run ends. postValue is
     * used throughout because the steps run on background threads.
     */
    @JvmField val statusLiveData = MutableLiveData<ApiResult<Any?>>()

    /**
     * Read before each next batch, so setting it stops the run after the current batch; it is
     * reset to false when a run starts and when it completes.
     */
    var syncStopped = false
    // One re-login retry per sync, so a login error that outlives it ends the sync.
    private var reloginRetried = false

    suspend fun historySyncApi(
        printHistoryList: List<PrintHistoryDetails>,
        userId: String
    ) {

        // (historyId, label count) of user rows that may be removed once their history rows are gone
        val idsToMaybeDelete = mutableListOf<Pair<String, Int>>()


        val result = withContext(Dispatchers.IO) {

            try {
                // Incremented before any work, so a batch that later fails still counts as a call.
                PeriodicTimerTask.historyApiCallCount++

                val sent = printHistoryList

                val request = PrintHistoryRequest()

                val mappedItems = mutableListOf<UpdatedPrintHistoryDetails>()

                // Together with cachedUserDetails, the user row is looked up only when historyId
                // changes. For example, items with historyIds 5, 5, 7 cause two DAO reads and add
                // two pairs to idsToMaybeDelete. This relies on -1 never being a real historyId.
                var lastHistoryId = -1L
                var cachedUserDetails: PrintHistoryUserDetails? = null

                for (item in sent) {

                    val detail = UpdatedPrintHistoryDetails()

                    val hId = item.historyId.toLong()

                    if (lastHistoryId != hId) {
                        lastHistoryId = hId
                        cachedUserDetails =
                            localHistory.database.printHistoryUserDetailsDao().getById(hId)

                        cachedUserDetails?.let { u ->
                            idsToMaybeDelete.add(Pair(u.historyId, u.noOfLabels))
                        }
                    }

                    // An item whose history has no user row is left out of the request, since its
                    // app version, date and user name come from that row.
                    val details = cachedUserDetails ?: continue

                    detail.keyHistoryAppVersion = details.historyAppVersion
                    val ts = details.historyDate.toLong()
                    // The user row's stored date is parsed as a number before formatting, so a
                    // non-numeric date throws and the batch ends as FAILED.
                    val formatted = AnalyticsHelper.formatTimestamp(ts)
                    detail.keyPrintDateTime = formatted
                    detail.keyHistoryUserInitial = details.printHistoryUserName
                    detail.keyPrintUUIDTimeStamp = item.printUuidTimeStamp
                    detail.keyHistoryDetailItemName = item.itemName
                    detail.keyHistoryDetailPrintCount = item.printCount.toString()
                    detail.keyHistoryDetailPrintedLabelName = item.printedLabelName
                    detail.labelSize = item.printLayoutName
                    detail.keyHistoryDetailPrintLayoutType = item.printLayoutType
                    detail.keyHistoryDetailPrintType = item.printType
                    detail.keyHistoryDetailPrinterDPI = item.printedDpi
                    detail.keyHistoryDetailItemId = item.itemId
                    detail.keyHistoryDetailPrinterUSBBT = item.printerUsbBt
                    val batch = item.batchName
                    // An empty batch name is sent as null, so "" and a missing name look the same
                    // to the server; "Lunch" is sent as is.
                    detail.keyBatchName = if (batch.isNullOrEmpty()) null else batch
                    detail.keyMenuPilotPrinterId = item.menuPilotPrinterId

                    mappedItems.add(detail)
                }

                request.printHistoryList = mappedItems

                // The cast throws if no location id is stored, and the catch below turns that into
                // a FAILED result.
                val locationId = prefs.getLocationId() as String
                val userName = prefs.getUserProfile().username

                val mapper = ObjectMapper()
                // Field visibility ANY makes Jackson serialize the request's fields directly,
                // including those with no public getters.
                mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
                val historyJson = mapper.writeValueAsString(request)
                Log.d("WORKER", "PrintHistoryInside: $historyJson")

                val extra = HashMap<String, String?>().apply {
                    put("UserName", userName)
                    put("LocationId", locationId)
                    put("PrintHistoryUserId", userId)
                    // The !! throws when no app version is stored, which also ends in the FAILED
                    // result from the catch.
                    put("KEY_HISTORY_APP_VERSION", prefs.getAppVersion()!! + " | " + "14")
                    put("PRINTHISTORYJSON", historyJson)
                    put("PrintFromOS", "android | " + Build.VERSION.RELEASE)
                }

                apiHelper.callFunction("AppSaveMenuPilotPrintHistory", extra)

            } catch (e: Exception) {
                PeriodicTimerTask.isHistorySyncing = false
                e.printStackTrace()
                // The FAILED result falls through to the error handling below, which goes through
                // repository.handleError with null data.
                return@withContext ApiResult(Status.FAILED, null)
            }

        }

        try {

            // A SUCCESS status only means the call returned. The batch counts as accepted only if
            // the first row of "#result-set-1" has RESULT "1".
            val status = result?.status

            if (status == Status.SUCCESS) {
                // If data is null its text is "null", which JSONObject rejects; the outer catch
                // then reports FAILED.
                val json = JSONObject(result?.data.toString()).getJSONArray("#result-set-1")

                if (json.length() > 0) {
                    val jsonObject = json.getJSONObject(0)
                    val resultValue = jsonObject.getString("RESULT")

                    if (resultValue.equals("1", ignoreCase = true)) {
                        Log.d("WORKER", "PrintHistorySuccess: ")

                        // Rows are marked synced by recordId; rows without one stay pending and
                        // are picked up again by pendingHistory.
                        for (r in printHistoryList) {
                            val id = r.recordId
                            if (id != null) {
                                localHistory.database.printHistoryDetailsDao().markSynced(id.toLong())
                            }
                        }

                        // A user row can cover rows spread over several batches, so it is marked
                        // synced only once no unsent history row with its historyId is left.
                        for (pair in idsToMaybeDelete) {
                            // For example, if this batch sent 3 of a history's 5 rows, remaining
                            // is 2 and the user row stays unsynced until a later batch sends the
                            // rest.
                            val remaining = localHistory.database.printHistoryDetailsDao().countUnsyncedByHistoryId(pair.first)
                            if (remaining == 0) {
                                localHistory.database.printHistoryUserDetailsDao()
                                    .markSynced(pair.first.toLong())
                            }
                        }

                        // The next batch is fetched with the same label-count setting, and the
                        // method calls itself for it. So one run may make several server calls
                        // before it posts SUCCESS.
                        val pending = localHistory.pendingHistory(prefs.getHistorySyncLabelCount())

                        // Keep uploading while more pending history remains
                        if (pending.isNotEmpty() && !syncStopped) {
                            Log.d("WORKER", "PrintHistorySuccess:Next ")
                            historySyncApi(pending, userId)
                            return
                        }

                        PeriodicTimerTask.isHistorySyncing = false
                        syncStopped = false
                        statusLiveData.postValue(ApiResult(Status.SUCCESS, null as String?))
                    } else {
                        PeriodicTimerTask.isHistorySyncing = false
                        statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
                    }
                } else {
                    PeriodicTimerTask.isHistorySyncing = false
                    statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
                }
                return
            }

            val error = repository.handleError(result?.data)
            val returnLog = error == SyncError.LOGIN_ERROR

            when {
                returnLog -> {
                    // A successful re-login restarts through uploadPrintHistory, which reloads
                    // pending rows from the database rather than resending printHistoryList.
                    if (!reloginRetried && repository.performRelogin() == SyncError.SUCCESS) {
                        reloginRetried = true
                        uploadPrintHistory()
                    } else {
                        PeriodicTimerTask.isHistorySyncing = false
                        statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
                    }
                }

                else -> {
                    PeriodicTimerTask.isHistorySyncing = false
                    // Clearing the stored id makes the next performHistorySync register the user
                    // again through uploadUserHistory.
                    prefs.saveString("print_history_user_id", "")
                    statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            PeriodicTimerTask.isHistorySyncing = false
            statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
        }
    }

    /**
     * Despite its name, this checks only network availability. On no network it ends the run with
     * FAILED and clears the syncing flag, and each step calls it first, so losing the network
     * between steps stops the chain.
     */
    private fun isUserLoggedIn(): Boolean {
        val noNetwork = !MPUtils.instance.isNetworkAvailable()
        if (noNetwork) {
            PeriodicTimerTask.isHistorySyncing = false
            statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
            return false
        } else {
            return true
        }
    }

    /**
     * LOADING is posted before any checks, so observers see it even when the sync is disabled or
     * already running.
     */
    fun performHistorySync(userId: String) {
        statusLiveData.postValue(ApiResult(Status.LOADING, null))


        val isEnabled = prefs.getHistorySyncEnable()

        when {
            isEnabled -> {

                val isRunning = PeriodicTimerTask.isHistorySyncing

                when {
                    !isRunning -> {
                        // A new scope is used rather than viewModelScope, so the run is not
                        // cancelled when the ViewModel is cleared.
                        CoroutineScope(Dispatchers.IO).launch {
                            PeriodicTimerTask.isHistorySyncing = true
                            syncStopped = false
                            // Resetting the retry flag gives each new run one re-login attempt of
                            // its own.
                            reloginRetried = false
                            uploadUserHistory(userId)
                        }
                    }

                    else -> {
                        // While another sync holds the flag, none is started; instead
                        // ModuleActionRunnable with code 6 is posted to the main thread after one
                        // second.
                        Handler(Looper.getMainLooper()).postDelayed(
                            app.support.ModuleActionRunnable(this, 6),
                            1000L
                        )
                    }
                }
                return
            }

            else -> {
                // With history sync disabled, ModuleActionRunnable with code 3 is posted one
                // second later and nothing is uploaded.
                Handler(Looper.getMainLooper()).postDelayed(
                    ModuleActionRunnable(this, 3),
                    1000L
                )
            }
        }
    }

    private suspend fun syncPrinterDetails() {
        if (!isUserLoggedIn()) return


        val printHistoryUserId = prefs.getString("print_history_user_id", "")

        // The stored history user id is written to printer rows before the unsynced ones are read,
        // so the uploaded rows carry it.
        localHistory.database.bluetoothDao().updatePrintHistoryUserId(printHistoryUserId)
        val mappedItems = localHistory.database.bluetoothDao().getUnsynced()


        // True for both null and empty: null?.isEmpty() is null, which is not false. History
        // upload then goes ahead with no printer upload.
        if (mappedItems?.isEmpty() != false) {
            uploadPrintHistory()
            return
        }

        var syncResult = repository.uploadPrinterDetails(mappedItems)

        if (syncResult == SyncError.SUCCESS) {
            uploadPrintHistory()
            return
        }

        val returnLog = syncResult == SyncError.LOGIN_ERROR

        if (returnLog) {

            // This re-login is not limited by reloginRetried; it allows exactly one repeat of the
            // printer upload.
            if (repository.performRelogin() == SyncError.SUCCESS) {
                syncResult = repository.uploadPrinterDetails(mappedItems)
                if (syncResult == SyncError.SUCCESS) {
                    uploadPrintHistory()
                } else {
                    statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
                    PeriodicTimerTask.isHistorySyncing = false
                }
            } else {
                statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
                PeriodicTimerTask.isHistorySyncing = false
            }
        } else {
            statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
            PeriodicTimerTask.isHistorySyncing = false
        }
    }

    suspend fun uploadPrintHistory() {
        if (!isUserLoggedIn()) return
        try {
            val userId = prefs.getString("print_history_user_id", "")
            val list = localHistory.pendingHistory(prefs.getHistorySyncLabelCount())
            Log.d("HisSyncViewModel_WORKER", "PrintHistoryStarted: " + list.size)
            if (list.isNotEmpty()) {
                historySyncApi(list, userId)
            } else {
                // Reaching this point with nothing pending still counts as success, with a message
                // key in place of data.
                statusLiveData.postValue(ApiResult(Status.SUCCESS, "history_already_sync_msg"))
                PeriodicTimerTask.isHistorySyncing = false
            }
        } catch (e: Exception) {
            statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
            PeriodicTimerTask.isHistorySyncing = false

        }

    }

    /**
     * r is the id passed to performHistorySync and is sent as the device id.
     */
    private suspend fun uploadUserHistory(r: String) {
        if (!isUserLoggedIn()) return

        try {
            var printHistoryUserId = prefs.getString("print_history_user_id", "")
            val userName = prefs.getUserProfile().username

            // A stored history user id means the user is already registered
            if (printHistoryUserId.isNotEmpty()) {
                syncPrinterDetails()
                return
            }

            val result = withContext(Dispatchers.IO) {
                val locationId = prefs.getLocationId() as String
                val locationName = prefs.getLocationName()
                val address = prefs.getLocationAddress()
                val appVer = prefs.getAppVersion()!! + " | " + "14"

                val extra = HashMap<String, String?>().apply {
                    put("Key_Device_Id", r)
                    put("LocationId", locationId)
                    put("LocationName", locationName ?: "")
                    put("UserName", userName)
                    put("AppVersion", appVer)
                    put("Key_History_Country", address.country ?: "")
                    put("Key_History_State", address.state ?: "")
                    put("Key_History_City", address.city ?: "")
                    put("Key_History_PinCode", address.pinCode ?: "")
                    put("Key_Latitude", address.latitude ?: "")
                    put("Key_Longitude", address.longitude ?: "")
                    // Only reached when no id is stored, so this is sent empty.
                    put("PrintHistoryUserId", printHistoryUserId)
                    put("PrintFromOS", "android | " + Build.VERSION.RELEASE)
                }

                apiHelper.callFunction("AppSavePrintHistoryUserDetails", extra)
            }

            if (result?.status != Status.SUCCESS) {
                val error = repository.handleError(result?.data)
                val returnLog = error == SyncError.LOGIN_ERROR

                when {
                    returnLog -> {
                        // One re-login per run; after it, the method calls itself with the same
                        // device id to retry registration.
                        if (!reloginRetried && repository.performRelogin() == SyncError.SUCCESS) {
                            reloginRetried = true
                            uploadUserHistory(r)
                        } else {
                            PeriodicTimerTask.isHistorySyncing = false
                            statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
                        }
                    }

                    else -> {
                        PeriodicTimerTask.isHistorySyncing = false
                        prefs.saveString("print_history_user_id", "")
                        statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
                    }
                }
                return
            }

            // The cast throws if data is not a String, and the catch below reports FAILED.
            val jsonRes = JSONObject(result?.data as String)
            val countJson = if (jsonRes.has("#result-set-1")) jsonRes.getJSONArray("#result-set-1") else null
            // A missing or empty result set gives null, which ends the run as FAILED. A first row
            // without PrintHistoryUserId makes getString throw, which the catch also turns into
            // FAILED.
            val fetchedId = if (countJson != null && countJson.length() > 0) {
                countJson.getJSONObject(0).getString("PrintHistoryUserId")
            } else null

            if (fetchedId == null) {
                PeriodicTimerTask.isHistorySyncing = false
                statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
                return
            }

            printHistoryUserId = fetchedId
            // Saving the id lets later runs skip registration and start at syncPrinterDetails.
            prefs.saveString("print_history_user_id", printHistoryUserId)
            syncPrinterDetails()

        } catch (ignored: Exception) {
            PeriodicTimerTask.isHistorySyncing = false
            statusLiveData.postValue(ApiResult(Status.FAILED, null as String?))
        }
    }
}
