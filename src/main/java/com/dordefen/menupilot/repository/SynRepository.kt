/*
 * Keeps the local database and preference store in step with a remote service. Each fetchSave
 * method calls one named remote function through RemoteClient.callFunction, parses the JSON reply
 * with Gson and, on success, writes the rows through the matching DAO; the list uploads serialise
 * local rows with Jackson's ObjectMapper and post them. Remote failures are passed to handleError,
 * which writes the shared sync log and reduces them to API_ERROR or LOGIN_ERROR. The public entry
 * points homeSyncFrom, settingsSync, languageSync, UploadAllData and DownloadAllData start their
 * steps on a new Dispatchers.IO coroutine, gather one SyncError and hand it to a completion
 * handler that reports to the SyncCallback. In most fetchSave methods an empty password clears the
 * table before inserting, while a non-empty one adds rows over what is stored.
 */
package com.dordefen.menupilot.repository

import android.os.Build
import android.util.Log
import com.dordefen.MPUtils
import com.dordefen.menupilot.MPApplication
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.data.model.entitymodel.Batch
import com.dordefen.menupilot.data.model.entitymodel.BatchItem
import com.dordefen.menupilot.data.model.entitymodel.Bluetooth
import com.dordefen.menupilot.data.model.entitymodel.HelpUrl
import com.dordefen.menupilot.data.model.entitymodel.PrepStage
import com.dordefen.menupilot.data.model.entitymodel.PrintScanLabel
import com.dordefen.menupilot.data.model.entitymodel.RecipeInstruction
import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction
import com.dordefen.menupilot.data.model.responsemodel.AdminPasswordResponse
import com.dordefen.menupilot.data.model.responsemodel.AnnouncementResponse
import com.dordefen.menupilot.data.model.responsemodel.ArucoCodeDynamicImageResponse
import com.dordefen.menupilot.data.model.responsemodel.BarcodeDataResponse
import com.dordefen.menupilot.data.model.responsemodel.BarcodeTypeResponse
import com.dordefen.menupilot.data.model.responsemodel.BatchDownload
import com.dordefen.menupilot.data.model.responsemodel.BatchResponse
import com.dordefen.menupilot.data.model.responsemodel.BatchResponseDownload
import com.dordefen.menupilot.data.model.responsemodel.CategoryResponse
import com.dordefen.menupilot.data.model.responsemodel.CustomFieldResponse
import com.dordefen.menupilot.data.model.responsemodel.ItemModifyResponse
import com.dordefen.menupilot.data.model.responsemodel.ItemRecipeResponse
import com.dordefen.menupilot.data.model.responsemodel.ItemResponse
import com.dordefen.menupilot.data.model.responsemodel.ItemUKResponse
import com.dordefen.menupilot.data.model.responsemodel.ItemVideoResponse
import com.dordefen.menupilot.data.model.responsemodel.LanguageResponse
import com.dordefen.menupilot.data.model.responsemodel.LayoutResponse
import com.dordefen.menupilot.data.model.responsemodel.LocalisationResponse
import com.dordefen.menupilot.data.model.responsemodel.LocationLanguageResponse
import com.dordefen.menupilot.data.model.responsemodel.NutritionInfoResponse
import com.dordefen.menupilot.data.model.responsemodel.PortalSettingsResponse
import com.dordefen.menupilot.data.model.responsemodel.PrepStageResponse
import com.dordefen.menupilot.data.model.responsemodel.RecipeVideoResponse
import com.dordefen.menupilot.data.model.responsemodel.TrainingVideoResponse
import com.dordefen.menupilot.data.model.responsemodel.UserConfigurationResponse
import com.dordefen.menupilot.data.model.responsemodel.VisibilitySettingResponse
import com.dordefen.menupilot.model.SettingsRequest
import com.dordefen.menupilot.model.synhistory.PrinterDetailRequest
import com.dordefen.menupilot.model.synhistory.PrinterDetails
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalvalia.android.api.JalvaliaException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import api.ApiResult
import api.RemoteClient
import callback.SyncCallback
import app.core.ErrorLogBuilder
import app.core.PrefsStore
import java.io.PrintWriter
import java.io.StringWriter
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * apiHelper carries every remote call and HTML page fetch. sharedPreferences holds the user
 * profile, location, language code and the ids and flags read and written during a sync.
 * appDatabase supplies the DAOs each step writes to.
 */
class SynRepository(
    val apiHelper: RemoteClient,
    val sharedPreferences: PrefsStore,
    val appDatabase: AppDatabase,
    private val sharedRepository: SharedRepository
) {

    /**
     * Logs in again with the stored profile credentials. SUCCESS requires a non-null login with a
     * non-empty username. A JalvaliaException is classified by handleError, and any other exception
     * gives API_ERROR.
     */
    fun performRelogin(): SyncError {
        return try {
            Log.d("Relogin", "performRelogin")
            val userProfile = sharedPreferences.getUserProfile()
            // performRelogin is not a suspend function, and the sync entry points call it before
            // launching their coroutine, so any time this login takes is spent on the caller's
            // thread.
            val login = MPApplication.getSession().login(userProfile.username, userProfile.password)
            if (login != null && login.username.isNotEmpty()) {
                Log.d("Relogin", "performRelogin: Relogin Success")
                SyncError.SUCCESS
            } else {
                Log.d("Relogin", "performRelogin: Relogin Failed")
                SyncError.API_ERROR
            }
        } catch (e: JalvaliaException) {
            Log.d("Relogin", "performRelogin: JalvaliaException " + e.error.code)
            handleError(e)
        } catch (e: Exception) {
            Log.d("Relogin", "performRelogin: Exception " + e.message)
            SyncError.API_ERROR
        }
    }

    /**
     * Sends the given printers to AppSaveMenuPilotPrinters and marks the local Bluetooth rows
     * synced once the server accepts them. With no stored Bluetooth device, or with a null or
     * empty list, it returns SUCCESS without calling the server. A failed reply gives LOGIN_ERROR
     * when handleError says so and API_ERROR otherwise, and any exception thrown inside the try
     * gives API_ERROR.
     */
    suspend fun uploadPrinterDetails(printerList: List<Bluetooth>?): SyncError {
        if (sharedPreferences.fetchBluetoothDevice() == null) {
            return SyncError.SUCCESS
        }
        try {
            // The stored app version gets the fixed suffix " | 14", as in uploadUserHistory. If
            // getAppVersion returns null, the non-null assertion throws into the catch below and
            // the method returns API_ERROR.
            val appVersion = sharedPreferences.getAppVersion()!! + " | 14"
            // Set by uploadUserHistory from the server's reply. It is the empty string until a
            // user history upload has succeeded.
            val print_history_user_id = sharedPreferences.getString("print_history_user_id", "")
            val userName = sharedPreferences.getUserProfile().username
            Log.d("WORKER", "uploadPrinterDetails: ")
            // The list is checked only after the preferences have been read, so an empty list
            // still reads them but never reaches the server.
            if (printerList.isNullOrEmpty()) return SyncError.SUCCESS

            // The request is built and sent on Dispatchers.IO. The reply then comes back to the
            // caller's context, where the status check and the DAO update run.
            val response = withContext(Dispatchers.IO) {
                // getLocationId must return a String here. A null location makes the cast throw,
                // and the outer catch turns that into API_ERROR.
                val locationId = sharedPreferences.getLocationId() as String
                val requestModel = PrinterDetailRequest()
                val printerDetails = ArrayList<PrinterDetails>()
                for (printer in printerList) {
                    val details = PrinterDetails()
                    details.keyPrinterModel = printer.printerModelName
                    details.keyFirmwareVersion = ""
                    val modelName = printer.printerModelName
                    // isUsb is true only when the model name is non-null and does not contain USB
                    // in any letter case, and only then does the printer id get the Bluetooth name
                    // appended. For example, a model without USB in its name, MAC A and Bluetooth
                    // name N gives "A | N", while a model containing USB, or a null model, gives
                    // "A" alone.
                    val isUsb = modelName != null && !modelName.contains("USB", ignoreCase = true)

                    if (isUsb) {
                        details.keyMenuPilotPrinterId = printer.macAddress + " | " + printer.bluetoothName
                    } else {
                        details.keyMenuPilotPrinterId = printer.macAddress
                    }
                    details.keyPrinterSerialNumber = ""
                    printerDetails.add(details)
                }
                requestModel.printerList = printerDetails
                // The mapper reads fields directly whatever their visibility, so
                // PrinterDetailRequest and PrinterDetails are written from their fields rather
                // than from getters.
                val mapper = ObjectMapper()
                mapper.setVisibility(
                    PropertyAccessor.FIELD,
                    JsonAutoDetect.Visibility.ANY
                )

                val printerListJson = mapper.writeValueAsString(requestModel)
                Log.d("TAG", "printerListJson: $printerListJson")

                val params = HashMap<String, String?>()
                params["LocationId"] = locationId
                params["UserName"] = userName
                params["AppVersion"] = appVersion
                params["PrinterJSON"] = printerListJson
                params["PrintHistoryUserId"] = print_history_user_id

                apiHelper.callFunction("AppSaveMenuPilotPrinters", params)
            }
            // A null response counts as a failure too. In that case handleError receives null, its
            // cast to Exception throws, and the catch below returns API_ERROR.
            if (response?.status == Status.SUCCESS) {
                val responseData = response.data as String
                // Runs only after the server has accepted the upload, so a failed call leaves the
                // Bluetooth rows' sync state as it was.
                appDatabase.bluetoothDao().markSynced()
                return SyncError.SUCCESS
            } else {
                val error = handleError(response?.data)
                // handleError returns only API_ERROR or LOGIN_ERROR. LOGIN_ERROR is passed on so
                // the caller can log in again, and anything else becomes API_ERROR.
                return if (error == SyncError.LOGIN_ERROR) {
                    SyncError.LOGIN_ERROR
                } else {
                    SyncError.API_ERROR
                }
            }
        } catch (e: Exception) {
            return SyncError.API_ERROR
        }
    }

    /**
     * Sends the device id, user, location address and OS release to
     * AppSavePrintHistoryUserDetails. It stores the PrintHistoryUserId from the first row of
     * #result-set-1 under print_history_user_id. If the reply has no such row, the result is
     * API_ERROR even though the call succeeded, and the stored id keeps its old value.
     */
    private suspend fun uploadUserHistory(deviceId: String?): SyncError {
        try {
            // The stored id is sent back as PrintHistoryUserId, which is empty on the first
            // upload. It is replaced by the id in the reply.
            var print_history_user_id = sharedPreferences.getString("print_history_user_id", "")
            val userName = sharedPreferences.getUserProfile().username
            Log.d("WORKER", "UserHitoryWorkerStarted: ")

            val response = withContext(Dispatchers.IO) {
                val locationId = sharedPreferences.getLocationId() as String
                // The address object's fields may be null. Each null field is sent as an empty
                // string below.
                val locationAddress = sharedPreferences.getLocationAddress()
                val locationName = sharedPreferences.getLocationName()

                val params = HashMap<String, String?>()
                params["Key_Device_Id"] = deviceId
                params["LocationId"] = locationId
                params["LocationName"] = locationName ?: ""
                params["UserName"] = userName
                params["AppVersion"] = sharedPreferences.getAppVersion()!! + " | 14"
                // A null country, state, city, pin code, latitude or longitude becomes "", so
                // every Key_History and Key_ parameter is always present in the request.
                params["Key_History_Country"] = locationAddress.country ?: ""
                params["Key_History_State"] = locationAddress.state ?: ""
                params["Key_History_City"] = locationAddress.city ?: ""
                params["Key_History_PinCode"] = locationAddress.pinCode ?: ""
                params["Key_Latitude"] = locationAddress.latitude ?: ""
                params["Key_Longitude"] = locationAddress.longitude ?: ""
                params["PrintHistoryUserId"] = print_history_user_id
                // The OS is sent as "android | " followed by the platform release string, for
                // example "android | 13".
                params["PrintFromOS"] = "android | " + Build.VERSION.RELEASE
                apiHelper.callFunction("AppSavePrintHistoryUserDetails", params)
            }
            if (response?.status == Status.SUCCESS) {
                // The reply must be a JSON object. A body that is not valid JSON makes the
                // constructor throw, and the catch below returns API_ERROR.
                val jsonObject = JSONObject(response.data as String)

                var id: String? = null
                if (jsonObject.has("#result-set-1")) {
                    val set1 = jsonObject.getJSONArray("#result-set-1")
                    if (set1 != null && set1.length() > 0) {
                        // getString throws when the first row has no PrintHistoryUserId key, which
                        // also ends in API_ERROR through the catch.
                        id = set1.getJSONObject(0).getString("PrintHistoryUserId")
                    }
                }

                // This covers a reply without #result-set-1 and one whose array is empty.
                if (id == null) {
                    return SyncError.API_ERROR
                }
                print_history_user_id = id
                // Saved to preferences before returning, so uploadUserNPrinterHistory can read the
                // new id straight away.
                sharedPreferences.saveString("print_history_user_id", id)

                return SyncError.SUCCESS
            } else {
                val error = handleError(response?.data)
                return if (error == SyncError.LOGIN_ERROR) {
                    SyncError.LOGIN_ERROR
                } else {
                    SyncError.API_ERROR
                }
            }
        } catch (e: Exception) {
            return SyncError.API_ERROR
        }
    }

    /**
     * The user history goes first because it stores the print history user id that the printer
     * rows are stamped with. The printers are uploaded only when that step succeeds; otherwise its
     * error is returned unchanged and no printer call is made.
     */
    internal suspend fun uploadUserNPrinterHistory(deviceId: String?): SyncError {
        val uploadUserHistory = uploadUserHistory(deviceId)
        return if (uploadUserHistory == SyncError.SUCCESS) {
            // Passes the id just saved to the Bluetooth DAO before the unsynced rows are read, so
            // the rows read next are read after this update.
            appDatabase.bluetoothDao().updatePrintHistoryUserId(sharedPreferences.getString("print_history_user_id", ""))
            // These rows become the list that uploadPrinterDetails sends. A null or empty result
            // lets that method return SUCCESS without a call.
            val printerDetailsList = appDatabase.bluetoothDao().getUnsynced()
            uploadPrinterDetails(printerDetailsList)
        } else {
            uploadUserHistory
        }
    }

    /**
     * Returns immediately. The work runs in a new CoroutineScope on Dispatchers.IO that is not
     * tied to any lifecycle, and completion is reported through HomeSyncFromCallback, which logs
     * in again once on LOGIN_ERROR and repeats the sync with isFromWidgetUpdate true.
     */
    fun homeSyncFrom(deviceId: String, isPrintScanView: Boolean, listener: SyncCallback?, isFromWidgetUpdate: Boolean) {
        // The relogin's SyncError does not stop the sync. A login that still fails shows up
        // through the steps' own errors, which handleError classifies.
        if (sharedPreferences.isAnySyncDue) {
            performRelogin()
        }
        // Every step writes into these holders: the first failure is kept, LOGIN_ERROR skips the
        // steps after it, and an instruction page that failed to download clears isDownloadSuccess.
        val result = Ref.ObjectRef<SyncError>()
        result.element = SyncError.SUCCESS
        val isDownloadSuccess = Ref.BooleanRef()
        isDownloadSuccess.element = true
        val userName = sharedPreferences.getUserProfile().username
        val pin = sharedPreferences.getPin() as String
        // MPUtils.formatUserLabel decides the format of userPin, and this value is used as the
        // password on later syncs.
        val userPin = MPUtils.formatUserLabel(userName, pin)
        val batchCode = ""
        val appVersion = sharedPreferences.getAppVersion() as String
        // A fresh user's sync (the login's, until one succeeds) replaces the stored rows: the empty
        // password clears each table first. Later syncs insert over them with userPin.
        val password = if (sharedPreferences.getUserProfile().isFreshUser) "" else userPin
        // The location and language are read by each step when it starts: the location step and
        // the user configuration (which stores the default language) fill them first.
        val locationId = Ref.ObjectRef<String>()
        val appLanguageId = Ref.IntRef()
        // location is the same holder object as locationId, typed with a nullable element for the
        // helpers whose parameters take String?. A write through either name is seen through both,
        // so the location step's update reaches every helper.
        @Suppress("UNCHECKED_CAST") val location = (locationId as Any) as Ref.ObjectRef<String?>
        // The scope is created here and not kept, so the job is not cancelled with any screen and
        // keeps running after this method returns.
        val homeSyncJob = CoroutineScope(Dispatchers.IO).launch {
            // step skips its fetch once LOGIN_ERROR is recorded, and it records the fetch's result
            // only while nothing has failed. For example, if the location step returns API_ERROR,
            // every later step still runs, and a later LOGIN_ERROR is not recorded over the
            // API_ERROR. The skip therefore applies only when LOGIN_ERROR is the first failure.
            suspend fun step(fetch: suspend () -> SyncError) {
                if (result.element == SyncError.LOGIN_ERROR) return
                val error = fetch()
                if (result.element == SyncError.SUCCESS) result.element = error
            }
            // The stored location is read before the location step runs, so later steps still have
            // a value when the reply has no row or no locationId.
            locationId.element = sharedPreferences.getLocationId() as String
            step {
                // A null result, or a status other than SUCCESS, sends the result's data to
                // handleError as the step's error.
                val response = homeSyncLocation(userName, this@SynRepository) as ApiResult<*>?
                if (response?.status != Status.SUCCESS) return@step handleError(response?.data)
                // Only the first row of resultSet1 is used. A missing locationId keeps the stored
                // one and saves it again, while the location name is saved exactly as the row
                // gives it.
                MPUtils.gson.fromJson(response.data as String, LocationLanguageResponse::class.java).resultSet1?.firstOrNull()?.let {
                    locationId.element = it.locationId ?: locationId.element
                    sharedPreferences.saveString("location_id", locationId.element)
                    sharedPreferences.saveString("location_name", it.locationName)
                }
                SyncError.SUCCESS
            }
            // User and printer history is uploaded before any download.
            SynRepositoryHomeSyncJob24(result, this@SynRepository, deviceId)()
            // isPrintScanView is passed as isFromDownloadAll, which is one of the flags that
            // choose how saveUserConfiguration writes the configuration rows.
            step { fetchSaveUserConfiguration(userName, locationId.element, appVersion, isPrintScanView) }
            // If no Int language code is stored, the cast throws and ends the job with an
            // exception. The completion handler then receives that exception as its cause.
            appLanguageId.element = sharedPreferences.getLanguageCode() as Int
            // Key labels are requested with the raw PIN, not the formatted userPin.
            step { DownloadAndSaveKeyLabels(pin) }
            homeSyncJob2(result, userName, appLanguageId, locationId, appVersion, password)
            SynRepositoryHomeSyncJob3(result, this@SynRepository, userName, appLanguageId, locationId, password)()
            // userPin fills the batches' password slot and is stored on each Batch row. The empty
            // batchCode makes the batch download replace all local batches.
            SynRepositoryHomeSyncJob4(result, this@SynRepository, userName, appLanguageId, locationId, userPin, batchCode)()
            // From here on, some helpers take location and others take locationId. Both refer to
            // the same holder.
            step { homeSyncPortalSetting(this@SynRepository, userName, location, appVersion) }
            homeSyncHelp(result, this@SynRepository, userName, location, appVersion, password)
            homeSyncRecipeVideos(result, this@SynRepository, userName, location, appLanguageId, appVersion, password)
            homeSyncTrainingVideos(result, this@SynRepository, userName, appLanguageId, password)
            homeSyncRecipeInstruction(result, this@SynRepository, userName, location, appLanguageId, appVersion, password, isDownloadSuccess)
            homeSyncTrainingInstruction(result, this@SynRepository, userName, location, appLanguageId, appVersion, password, isDownloadSuccess)
            // The three lambdas run one after another on this coroutine, each with this scope as
            // its receiver. The unchecked cast treats each one as a suspend function on
            // CoroutineScope.
            for (lambda in listOf(
                HomeSyncJob10Lambda(result, this@SynRepository, userName, locationId, appLanguageId, appVersion, password, null),
                HomeSyncJob11Lambda(result, this@SynRepository, userName, locationId, appLanguageId, appVersion, password, null),
                HomeSyncJob12Lambda(result, this@SynRepository, userName, locationId, appLanguageId, appVersion, password, null))) {
                @Suppress("UNCHECKED_CAST") val block = lambda as suspend CoroutineScope.() -> Unit
                block(this)
            }
            // The empty batchCode is the prep stages' itemId, which replaces all prep stages.
            homeSyncJob13(result, userName, locationId, appLanguageId, batchCode)
            homeSyncJob14(result, userName, locationId, appVersion)
            homeSyncJob15(result, userName, locationId, appVersion)
            homeSyncJob16(result, userName, locationId, appVersion)
            homeSyncJob17(result, userName, locationId, appVersion, password)
            homeSyncJob18(result, userName, locationId, appLanguageId, appVersion, password)
            homeSyncJob19(result)
            SynRepositoryHomeSyncJob20(result, this@SynRepository)()
            SynRepositoryHomeSyncJob21(result, this@SynRepository, userName, locationId, appLanguageId, password)()
            SynRepositoryHomeSyncJob22(result, this@SynRepository, userName, locationId, password)()
            SynRepositoryHomeSyncJob23(this@SynRepository, result, userName, locationId, appLanguageId, password)()
            SynRepositoryHomeSyncJob25(this@SynRepository, result, userName, appLanguageId, locationId, password)()
            // After the items, whose barcode and price it sets. The empty batchCode is sent as ItemId.
            step { fetchBarcodeAndPrice(userName, locationId.element, batchCode) }
        }
        // The handler receives the download flag, the shared result and every argument needed to
        // start this sync again. invokeOnCompletion runs it whether the job finished normally,
        // failed or was cancelled.
        homeSyncJob.invokeOnCompletion(
            HomeSyncFromCallback(isDownloadSuccess, result, listener, this, isFromWidgetUpdate, deviceId, isPrintScanView)
        )
    }

    /**
     * Runs six remote steps in a fixed order and skips the rest after the first step that does not
     * return SUCCESS, so a later step never overwrites an earlier failure. Unlike homeSyncFrom,
     * the user configuration is saved with isFromDownloadAll false. The visibility settings,
     * announcements, admin passwords and portal settings are replaced whole on success.
     */
    fun settingsSync(syncCompleteListener: SyncCallback?, isFromHomeSync: Boolean) {
        if (sharedPreferences.isAnySyncDue) {
            performRelogin()
        }
        var result = SyncError.SUCCESS
        val userName = sharedPreferences.getUserProfile().username
        MPUtils.formatUserLabel(userName, sharedPreferences.getPin() as String)
        val appLanguageId = sharedPreferences.getLanguageCode() as Int
        val locationId = sharedPreferences.getLocationId() as String
        val appVersion = sharedPreferences.getAppVersion() as String
        // result is a local var shared by the job and its completion handler. The handler reads it
        // only after the job has completed, so it sees the value set by the last step that ran.
        val settingsSyncJob = CoroutineScope(Dispatchers.IO).launch {
            result = fetchSaveUserConfiguration(userName, locationId, appVersion, false)
            if (result == SyncError.SUCCESS) {
                result = fetchSaveVisibilitySettings(userName, locationId, appVersion)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchPortalSetting(userName, locationId, appVersion)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveAnnouncement(userName, locationId, appVersion)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveAdminPassword(userName, locationId, appVersion)
            }
            // The languages that the display settings offer (SettingsSyncJob's third step).
            if (result == SyncError.SUCCESS) {
                // The empty string is passed as the password, so the language table is cleared
                // before the new rows are inserted.
                result = fetchSaveLanguages(userName, locationId, "")
            }
        }
        // SynRepositorySettingsSync1 stores the sync time, clears the fresh-user flag and logs in
        // again once on LOGIN_ERROR; isFromHomeSync is true on that repeat.
        settingsSyncJob.invokeOnCompletion {
            val syncError = Ref.ObjectRef<SyncError>()
            syncError.element = result
            SynRepositorySettingsSync1(syncError, this, syncCompleteListener, isFromHomeSync)(it)
        }
    }

    /**
     * Reloads every language-dependent table for appLanguageId in a fixed order and stops at the
     * first step that does not succeed. password is always empty here, so each step that checks it
     * clears its table first. appLanguageId is used as given; the stored language code is not
     * read.
     */
    fun languageSync(appLanguageId: Int, listener: SyncCallback?, isFromHomeSync: Boolean) {
        if (sharedPreferences.isAnySyncDue) {
            performRelogin()
        }
        var result = SyncError.SUCCESS
        val userName = sharedPreferences.getUserProfile().username
        // The label is formatted with an empty PIN. This value reaches the batch step as that
        // step's password argument.
        val userPin = MPUtils.formatUserLabel(userName, "")
        val locationId = sharedPreferences.getLocationId() as String
        val appVersion = sharedPreferences.getAppVersion() as String
        val password = ""
        val languageSyncJob = CoroutineScope(Dispatchers.IO).launch {
            result = fetchSaveLanguages(userName, locationId, password)
            if (result == SyncError.SUCCESS) {
                result = fetchSaveCategories(userName, appLanguageId, locationId, appVersion, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveItemForUserLocation(userName, appLanguageId, locationId, password)
            }
            if (result == SyncError.SUCCESS) {
                // The arguments land by position. userPin fills the password parameter and is
                // stored on each Batch row. The empty password fills batchCode, so every local
                // batch and batch item is deleted before the insert.
                result = fetchSaveBatchesForUserLocation(userName, appLanguageId, locationId, userPin, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveItemRecipe(userName, locationId, appLanguageId, appVersion, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveItemVideos(userName, locationId, appLanguageId, appVersion, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveRecipeVideos(userName, locationId, appLanguageId, appVersion, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveTrainingVideos(userName, appLanguageId, password)
            }
            if (result == SyncError.SUCCESS) {
                // The empty password fills the prep stages' itemId parameter, which makes that
                // method clear the whole prep stage table.
                result = fetchSavePrepStages(userName, locationId, appLanguageId, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveLocalisation(userName, locationId, appLanguageId, appVersion, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveNutritionInfo(userName, locationId, appLanguageId, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveUKData(userName, locationId, appLanguageId, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveCustomFields(userName, locationId, appLanguageId, appVersion, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchItemDynamicImageByUserAndLocation(userName, appLanguageId, locationId, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveLayoutDetails(userName, locationId, appVersion, password)
            }
            if (result == SyncError.SUCCESS) {
                // Barcode types and barcodes take no user, location or language, and their tables
                // are always replaced on success.
                result = fetchSaveBarcodeType()
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveBarcodeForUser()
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveHelp(userName, locationId, appVersion, password)
            }
            if (result == SyncError.SUCCESS) {
                result = fetchSaveRecipeInstruction(userName, locationId, appLanguageId, appVersion, password)
            }
            // Only this step may follow a recipe instruction step that returned
            // SUCCESS_INSTR_DOWNLOAD_ERROR. Its return value replaces that result, so if the
            // training step returns SUCCESS, the recipe page failure is no longer reported.
            if (result == SyncError.SUCCESS || result == SyncError.SUCCESS_INSTR_DOWNLOAD_ERROR) {
                result = fetchSaveTrainingInstruction(userName, locationId, appLanguageId, appVersion, password)
            }
        }
        // LanguageSyncComplete stores the language code, the sync times and the fresh-user flag,
        // and logs in again once on LOGIN_ERROR (isFromHomeSync is true on that repeat). A failed
        // instruction page download counts as success with the download flag cleared.
        languageSyncJob.invokeOnCompletion {
            val instrDownload = Ref.BooleanRef()
            // For example, SUCCESS_INSTR_DOWNLOAD_ERROR gives instrDownload false and a reported
            // SUCCESS, while API_ERROR gives instrDownload true and passes API_ERROR on unchanged.
            instrDownload.element = result != SyncError.SUCCESS_INSTR_DOWNLOAD_ERROR
            val syncError = Ref.ObjectRef<SyncError>()
            syncError.element = if (instrDownload.element) result else SyncError.SUCCESS
            LanguageSyncComplete(syncError, instrDownload, this, appLanguageId, listener, isFromHomeSync)(it)
        }
    }

    /**
     * Empties the printer label mapping, label, Bluetooth, print history and dynamic image tables
     * with blocking DAO calls on the caller's thread. The deletes run one after another with no
     * enclosing transaction, so an exception part-way leaves the earlier tables already empty.
     */
    fun clearDatabases() {
        appDatabase.printerLabelMappingDao().deleteAll()
        appDatabase.printScanLabelDao().deleteAll()
        appDatabase.bluetoothDao().deleteAll()
        appDatabase.printHistoryDetailsDao().deleteAll()
        appDatabase.printHistoryUserDetailsDao().deleteAll()
        appDatabase.printScanLabelDao().deleteAll()
        appDatabase.arucoCodeDynamicImageDao().deleteAll()
    }

    /**
     * Appends a header and the stack trace to the shared sync log, saves the log to the external
     * directory, then classifies the error. error must be an Exception, either a failed
     * ApiResult's data or a caught exception. A null or other value makes the cast throw after the
     * header has been appended.
     */
    fun handleError(error: Any?): SyncError {
        syncLogger.appendHeader(MPApplication.getAppContext(), sharedPreferences.getUserName() ?: "")
        val exception = error as Exception
        logError(exception, null)
        syncLogger.saveLog(MPApplication.getExternalDir())

        if (error is JalvaliaException) {
            // Only JalvaliaException codes 2, 28 and 12 map to LOGIN_ERROR. Every other code, and
            // every other exception type, maps to API_ERROR.
            if (error.error.code != 2 && error.error.code != 28 && error.error.code != 12) {
                Log.d("Relogin", "handleError:JalvaliaError " + error.error.code)
                return SyncError.API_ERROR
            } else {
                Log.d("Relogin", "handleError:HalomemeErrir " + error.error.code)
                return SyncError.LOGIN_ERROR
            }
        }

        Log.d("Relogin", "handleError:Exception " + exception.message)
        return SyncError.API_ERROR
    }

    /**
     * Renders the full stack trace into a string, writes it to logcat, and appends it to the sync
     * log under SyncData and, when given, to an instruction log under SyncData Instructions. It
     * does not save either log, so callers call saveLog afterwards.
     */
    private fun logError(e: Exception, instructionLogger: ErrorLogBuilder?) {
        val stringWriter = StringWriter()
        e.printStackTrace(PrintWriter(stringWriter))
        val errorLog = stringWriter.toString()
        Log.i("Error", errorLog)
        syncLogger.appendPageError("SyncData", errorLog)
        instructionLogger?.appendPageError("SyncData Instructions", errorLog)
    }

    /**
     * Applies a user configuration reply in two parts. First, every row's non-null flags go to
     * preferences. Then the rows reach the configuration table in one of three ways, chosen by
     * isFromDownloadAll, the logged-out flag and is_for_admin_password_sync.
     */
    private fun saveUserConfiguration(response: UserConfigurationResponse, isFromDownloadAll: Boolean) {
        val isLoggedOut = sharedPreferences.getUserProfile().isLoggedOut
        val isSyncAdminPassword = sharedPreferences.getBooleanValue("is_for_admin_password_sync", false)
        // When isLoggedOut is true, neither of the first two branches below can run. The rows are
        // then deleted here and rebuilt by insertAll in the last branch.
        if (isLoggedOut) {
            appDatabase.userConfigurationDao().deleteAll()
        }

        // With several rows, each later row overwrites the preferences set by an earlier one, so
        // the last row's non-null values win.
        response.resultSet1?.forEach {
            it.adminPassword?.let { it1 -> sharedPreferences.saveString("admin_password", it1) }
            it.userInitialsDefaultTime?.let { it1 -> sharedPreferences.saveInt("SP_USER_INITIALS_DEFAULT_TIME", it1) }
            it.requiredId?.let { it1 -> sharedPreferences.saveBoolean("KEY_REQUIRE_ID", it1) }
            it.isAnnouncementEnable?.let { it1 -> sharedPreferences.saveBoolean("IS_ANNOUNCEMENT_ENABLE", it1) }
            it.enableErrorLog?.let { it1 -> sharedPreferences.saveBoolean("IS_ERROR_LOG_ENABLED", it1) }
            it.isUKCustomer?.let { it1 -> sharedPreferences.saveBoolean("isUKCustomer", it1) }
            // Unlike the other fields, the dynamic image flag is saved for every row without a
            // null check.
            val isDynEnable = it.isDynamicImageEnabled
            sharedPreferences.saveBoolean("isItemDynImageEnable", isDynEnable)
            it.syncInstructions?.let { it1 -> sharedPreferences.saveBoolean("keyIsSyncInstructionEnabled", it1) }
        }

        // Download-all path. Existing configuration rows are updated field by field through
        // updateSettings, keyed by each row's id. emergency_print_count is reset to 0 for any row
        // that asks for a reset, and a null managerOnDuty is written as "".
        if (isFromDownloadAll && !isLoggedOut && !isSyncAdminPassword) {
            response.resultSet1?.forEach {
                if (it.emergencyUnlockCountReset == true) {
                    sharedPreferences.saveInt("emergency_print_count", 0)
                }
                appDatabase.userConfigurationDao().updateSettings(
                    it.id, it.managerOnDuty ?: "", it.labelPrintWarning, it.isRequiredAdminPassword,
                    it.requiredId, it.locationAddress, it.layoutTypeId, it.numberFormat,
                    it.emergencyUnlockCount, it.userInitialsDefaultTime, it.warningLabelThresholdCount, it.warningLabelThresholdCountInches,
                    it.waitTimeForPrintCmdInSec, it.syncBarcodeAndPrice, it.qrParam, it.syncDialogAppear,
                    it.syncInstructions, it.announcementSyncMinutes, it.phoneNumber, it.enableUSB,
                    it.formatText, it.isDynamicImageEnabled
                )
            }
        } else if (isSyncAdminPassword && !isLoggedOut) {
            // Admin password path. Only rows that carry a password update it; rows without one are
            // skipped by the early return from forEach.
            response.resultSet1?.forEach {
                val adminPassword = it.adminPassword ?: return@forEach
                appDatabase.userConfigurationDao().updateAdminPassword(it.id, adminPassword)
            }
        } else {
            // Since logout reset saved data, set it to default
            sharedPreferences.saveString("selected_date_format", "MM/dd/yy")
            sharedPreferences.saveString("selected_time_format", "hh:mm a")
            // A null list skips this block, so the date and time formats are reset but the table
            // is left untouched. An empty, non-null list makes first() throw.
            response.resultSet1?.let { settings ->
                if (settings.first().emergencyUnlockCountReset == true) {
                    sharedPreferences.saveInt("emergency_print_count", 0)
                }
                // A missing default language is stored as language code 0.
                sharedPreferences.saveLanguageCode(settings.first().defaultAppLanguage ?: 0)
                appDatabase.userConfigurationDao().insertAll(settings)
            }
        }
    }

    /**
     * Sends itemId with the user and location, and writes each returned barcode, barcode type and
     * price onto the item row whose id matches. Rows without a price are skipped, and nothing is
     * cleared, so items missing from the reply keep their stored values.
     */
    suspend fun fetchBarcodeAndPrice(userName: String?, locationId: String?, itemId: String?): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["ItemId"] = itemId
        val response = apiHelper.callFunction("GetBarcodePriceByItemIdAndLocId", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<ItemModifyResponse>() {}.type
            val itemModifyResponse = MPUtils.gson.fromJson<ItemModifyResponse>(
                response.data as String,
                type
            )
            if (itemModifyResponse.resultSet1 != null) {
                for (itemModify in itemModifyResponse.resultSet1) {
                    if (itemModify?.price != null) {
                        appDatabase.itemDao().updateBarcodeAndPrice(
                            when (itemModify.barcode.isNullOrEmpty()) {
                                true -> ""
                                false -> itemModify.barcode
                            },
                            itemModify.barcodeTypeId?.toString() ?: "",
                            itemModify.price,
                            itemModify.itemId.toString()
                        )
                    }
                }
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Follows the usual fetchSave flow. On a SUCCESS reply the JSON is parsed, an empty password
     * clears the UK item table, and the resultSet1 rows are inserted; a null resultSet1 inserts
     * nothing. Any other reply is classified by handleError. A parse or DAO exception is not
     * caught here and propagates to the caller.
     */
    internal suspend fun fetchSaveUKData(userName: String, locationId: String, appLanguageId: Int, password: String): SyncError {
        val params = HashMap<String, String>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppLanguageId"] = appLanguageId.toString()

        val response = apiHelper.callFunction("GetUKItemsByUsernameAndLocation", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<ItemUKResponse>() {}.type
            val ukResponse = MPUtils.gson.fromJson<ItemUKResponse>(
                response.data as String,
                type
            )

            if (password.isEmpty()) {
                appDatabase.itemUKDao().deleteAll()
            }

            ukResponse.resultSet1?.let { items ->
                appDatabase.itemUKDao().insertAll(items)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Only fetches, parses and classifies. isFromDownloadAll is passed unchanged to
     * saveUserConfiguration, which does all the writing to preferences and the table.
     */
    internal suspend fun fetchSaveUserConfiguration(userName: String, locationId: String, appVersion: String, isFromDownloadAll: Boolean): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppVersion"] = appVersion

        val response = apiHelper.callFunction("GetAppSettingsByUserAndLocId", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<UserConfigurationResponse>() {}.type
            saveUserConfiguration(
                MPUtils.gson.fromJson<UserConfigurationResponse>(response.data as String, type),
                isFromDownloadAll
            )
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * On success the visibility table is always cleared, whatever the caller passes, so this reply
     * fully replaces it. A null resultSet1 leaves the table empty.
     */
    internal suspend fun fetchSaveVisibilitySettings(userName: String, locationId: String, appVersion: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppVersion"] = appVersion

        val response = apiHelper.callFunction("GetVisibilitySettingsByUserAndLocId", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<VisibilitySettingResponse?>() {}.type
            val visibilityResponse = MPUtils.gson.fromJson<VisibilitySettingResponse>(
                response.data as String,
                type
            )

            appDatabase.visibilitySettingDao().deleteAll()

            visibilityResponse.resultSet1?.let { settings ->
                appDatabase.visibilitySettingDao().insertAll(settings)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Fetches the help list, downloads each entry's HTML page through fetchHtml, and stores the
     * list. Only the text before the first space of appVersion is sent as AppVersion.
     */
    internal suspend fun fetchSaveHelp(userName: String, locationId: String, appVersion: String, password: String): SyncError {
        val split = appVersion.split(" ")

        val params = HashMap<String, String?>()
        // The user name is URL-encoded with UTF-8 before it goes into the parameters. The
        // instruction fetches do the same, while the other calls send it as it is.
        val encodedUserName: String = URLEncoder.encode(userName, "UTF-8")
        params["UserName"] = encodedUserName
        params["LocationId"] = locationId
        params["AppVersion"] = split[0]

        val response = apiHelper.callFunction("HelpForUsersSecureUrl", params)
        if (response?.status != Status.SUCCESS) {
            return handleError(response?.data)
        }
        val asArray = JSONArray(response.data as String)
        val length = asArray.length()
        // Drop the first entry that carries headers instead of help data
        for (i in 0 until length) {
            if (asArray.getJSONObject(i).has("headers")) {
                // break is needed after remove. remove shifts the later elements down, so
                // continuing up to the old length would skip one entry and then index past the
                // end.
                asArray.remove(i)
                break
            }
        }
        val gson = Gson()
        val type = object : TypeToken<ArrayList<HelpUrl>>() {}.type
        // isHelpError reflects only the last entry that had HTML, because a later successful
        // download sets it back to false. For example, a failed first page followed by a good
        // second page returns SUCCESS. error keeps the last exception caught.
        var isHelpError = false
        var error: Exception = Exception()
        val list: ArrayList<HelpUrl> = gson.fromJson(asArray.toString(), type)
        list.forEachIndexed { _, helpUrl ->
            if (!helpUrl.hTMLText.isNullOrEmpty()) {
                helpUrl.hTMLText?.let { htmlUrl ->
                    try {
                        // Pages are fetched one after another on this coroutine. A failed page is
                        // stored with null downloadedHtmlText.
                        helpUrl.downloadedHtmlText = apiHelper.fetchHtml(htmlUrl) as String?
                        isHelpError = false
                    } catch (ex: Exception) {
                        error = ex
                        isHelpError = true
                        helpUrl.downloadedHtmlText = null
                    }
                }
            }
        }
        // The list is stored even when some page downloads failed. Those entries are saved with
        // null downloaded text.
        if (password.isEmpty()) {
            appDatabase.helpUrlDao().deleteAll()
        }
        appDatabase.helpUrlDao().insertAll(list)

        // A page failure goes through handleError, which logs it and maps it to API_ERROR or
        // LOGIN_ERROR.
        return if (isHelpError) handleError(error) else SyncError.SUCCESS
    }

    /**
     * Same flow as fetchSaveUKData for the nutrition table, keyed by user, location and language.
     */
    internal suspend fun fetchSaveNutritionInfo(userName: String, locationId: String, appLanguageId: Int, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppLanguageId"] = appLanguageId.toString()

        val response = apiHelper.callFunction("GetItemNutritionalInfo", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<NutritionInfoResponse?>() {}.type
            val nutritionResponse = MPUtils.gson.fromJson<NutritionInfoResponse>(
                response.data as String,
                type
            )

            if (password.isEmpty()) {
                appDatabase.nutritionInfoDao().deleteAll()
            }

            nutritionResponse.resultSet1?.let { items ->
                appDatabase.nutritionInfoDao().insertAll(items)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Sends Type recipe to the shared GetVideosByUserAndTypeAndLocId function. The recipe video
     * table is cleared only when the password is empty.
     */
    internal suspend fun fetchSaveRecipeVideos(userName: String, locationId: String, appLanguageId: Int, appversion: String, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["Type"] = "recipe"
        params["LocationId"] = locationId
        params["AppLanguageId"] = appLanguageId.toString()
        params["AppVersion"] = appversion

        val response = apiHelper.callFunction("GetVideosByUserAndTypeAndLocId", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<RecipeVideoResponse?>() {}.type
            val recipeVideoResponse = MPUtils.gson.fromJson<RecipeVideoResponse>(
                response.data as String,
                type
            )

            if (password.isEmpty()) {
                appDatabase.recipeVideoDao().deleteAll()
            }

            recipeVideoResponse.resultSet1?.let { videos ->
                appDatabase.recipeVideoDao().insertAll(videos)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Training videos are requested by user and language only, with Type training and no location,
     * through TrainingVideosForUser.
     */
    internal suspend fun fetchSaveTrainingVideos(userName: String, appLanguageId: Int, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["Type"] = "training"
        params["AppLanguageId"] = appLanguageId.toString()

        val response = apiHelper.callFunction("TrainingVideosForUser", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<TrainingVideoResponse?>() {}.type
            val trainingVideoResponse = MPUtils.gson.fromJson<TrainingVideoResponse>(
                response.data as String,
                type
            )

            if (password.isEmpty()) {
                appDatabase.trainingVideoDao().deleteAll()
            }

            trainingVideoResponse.resultSet1?.let { videos ->
                appDatabase.trainingVideoDao().insertAll(videos)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Same flow for layouts. No language is sent, so the reply is not language specific.
     */
    internal suspend fun fetchSaveLayoutDetails(userName: String, locationId: String, appVersion: String, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppVersion"] = appVersion

        val response = apiHelper.callFunction("GetAllLayoutByUserAndLocId", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<LayoutResponse?>() {}.type
            val layoutResponse = MPUtils.gson.fromJson<LayoutResponse>(
                response.data as String,
                type
            )

            if (password.isEmpty()) {
                appDatabase.layoutDao().deleteAll()
            }
            layoutResponse.resultSet1?.let { layouts ->
                appDatabase.layoutDao().insertAll(layouts)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * No language id is sent. The reply lists the languages available to the user at this
     * location, and they are inserted after the table is cleared when the password is empty.
     */
    internal suspend fun fetchSaveLanguages(userName: String, locationId: String, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId

        val response = apiHelper.callFunction("GetLanguagesByUserAndLocId", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<LanguageResponse?>() {}.type
            val languageResponse = MPUtils.gson.fromJson<LanguageResponse>(
                response.data as String,
                type
            )

            if (password.isEmpty()) {
                appDatabase.languageItemDao().deleteAll()
            }
            languageResponse.resultSet1?.let { languages ->
                appDatabase.languageItemDao().insertAll(languages)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * The admin password table is always cleared on success, so the reply fully replaces it.
     */
    internal suspend fun fetchSaveAdminPassword(
        userName: String?,
        locationId: String,
        appVersion: String,
    ): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppVersion"] = appVersion

        val response = apiHelper.callFunction("GetAdminPasswordDetailsByUserAndLocId", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<AdminPasswordResponse?>() {}.type
            val adminPasswordResponse = MPUtils.gson.fromJson<AdminPasswordResponse>(
                response.data as String,
                type
            )

            appDatabase.adminPasswordDao().deleteAll()
            // This reply's rows are in resultSet, not the resultSet1 that most other replies use.
            // A null resultSet leaves the table empty.
            adminPasswordResponse.resultSet?.let { appDatabase.adminPasswordDao().insertAll(it) }

            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * The portal settings table is always cleared on success. Only a non-empty result refills it
     * and updates the URL preferences.
     */
    internal suspend fun fetchPortalSetting(
        userName: String,
        locationId: String,
        appVersion: String
    ): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppVersion"] = appVersion
        val response = apiHelper.callFunction("UspGetPortalSettingsByLocId", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<PortalSettingsResponse?>() {}.type
            val typedResponse = MPUtils.gson.fromJson<PortalSettingsResponse>(
                response.data as String,
                type
            )
            appDatabase.portalSettingsDao().deleteAll()
            typedResponse.resultSet1?.takeIf { it.isNotEmpty() }?.let { settings ->
                appDatabase.portalSettingsDao().insertAll(settings)
                // Only the first row drives the URL preferences. An empty result leaves them as
                // they were.
                val baseUrl = settings[0].portalBaseURl ?: ""
                val baseUrlErrorLog = settings[0].uploadLogFile
                sharedPreferences.saveString("BASE_URL_ERROR_LOG", baseUrlErrorLog ?: "")
                // The image URLs are the base and the path joined with no separator, for example
                // base B and path P give BP. A null base becomes "", while a null path is appended
                // as the text null.
                sharedPreferences.saveString("BASE_URL_IMAGE", baseUrl + settings[0].itemsImagesURL)
                sharedPreferences.saveString("BASE_URL_CATEGORY_IMAGE", baseUrl + settings[0].categoryIconURL)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Same flow for item dynamic images, whose rows come in resultSet. An empty password clears
     * the table first.
     */
    internal suspend fun fetchItemDynamicImageByUserAndLocation(
        userName: String?,
        appLanguageId: Int,
        locationId: String?,
        password: String
    ): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["AppLanguageId"] = appLanguageId.toString()
        params["LocationId"] = locationId
        val response = apiHelper.callFunction("GetItemDynamicImageByUserAndLoc", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<ArucoCodeDynamicImageResponse?>() {}.type
            val itemDynamicImageResponse = MPUtils.gson.fromJson<ArucoCodeDynamicImageResponse>(
                response.data as String,
                type
            )
            if (password.isEmpty()) {
                appDatabase.arucoCodeDynamicImageDao().deleteAll()
            }
            itemDynamicImageResponse.resultSet?.let { images ->
                appDatabase.arucoCodeDynamicImageDao().insertAll(images)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Nothing is cleared first. A null or empty list inserts nothing, so downloaded categories are
     * added over the stored ones.
     */
    internal suspend fun DownLoadAndSaveCategories(pin: String, appLanguageId: Int, userName: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["AppLanguageId"] = appLanguageId.toString()
        params["UserPin"] = pin

        val response = apiHelper.callFunction("CategoryDownload", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<CategoryResponse?>() {}.type
            val categoryResponse = MPUtils.gson.fromJson<CategoryResponse>(
                response.data as String,
                type
            )
            if (categoryResponse != null && !categoryResponse.resultSet1.isNullOrEmpty()) {
                categoryResponse.resultSet1?.let { categories ->
                    appDatabase.categoryDao().insertAll(categories)
                }
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Nothing is cleared first. A null or empty resultSet1 inserts nothing, and the list is logged
     * before the insert.
     */
    internal suspend fun DownLoadAndSaveItems(pin: String, appLanguageId: Int, userName: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["AppLanguageId"] = appLanguageId.toString()
        params["UserPin"] = pin

        val response = apiHelper.callFunction("ItemDownload", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<ItemResponse?>() {}.type
            val itemResponse = MPUtils.gson.fromJson<ItemResponse>(
                response.data as String,
                type
            )
            Log.d("SaveDownloadItem", itemResponse.resultSet1.toString())
            if (!itemResponse.resultSet1.isNullOrEmpty()) {
                appDatabase.itemDao().insertAll(itemResponse.resultSet1)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Replaces only the batches named in the reply. Duplicate entries are dropped by equality,
     * each distinct id has its Batch and BatchItem rows deleted, and the entries still live are
     * inserted again. A null list changes nothing.
     */
    internal suspend fun DownloadAndSaveBatchItems(pin: String, appLanguageId: Int, userName: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["AppLanguageId"] = appLanguageId.toString()
        params["UserPin"] = pin

        val response = apiHelper.callFunction("BatchDownload", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<BatchDownload?>() {}.type
            val batchDownload = MPUtils.gson.fromJson<BatchDownload>(
                response.data as String,
                type
            )
            if (batchDownload.batchResponseDownload != null) {
                val batchList = ArrayList<Batch>()
                val batchItemList = ArrayList<BatchItem>()
                val batchResponseList = ArrayList<BatchResponseDownload>()

                // The LinkedHashSet keeps the first of each equal entry in reply order. Which
                // entries count as duplicates depends on BatchResponseDownload's equals.
                val hashSet = LinkedHashSet<BatchResponseDownload>()
                for (item in batchDownload.batchResponseDownload) {
                    if (hashSet.add(item)) batchResponseList.add(item)
                }

                for (b in batchResponseList) {
                    val batchC1 = b.id ?: continue
                    appDatabase.batchDao().deleteById(batchC1)
                    appDatabase.batchItemDao().deleteByBatchId(batchC1)
                }

                // This loop walks the reply as received, not the deduplicated list. Every entry
                // that passes the check below adds one Batch and one BatchItem.
                for (index in 0..batchDownload.batchResponseDownload.size - 1) {
                    val b = batchDownload.batchResponseDownload[index]
                    val batchC = b.id.toString()
                    val batchName = b.batchName
                    val itemId = b.itemId.toString()
                    val itemName = b.itemName
                    val isDeleted = b.isDeleted.toString()
                    val quantity = b.count.toString()
                    val syncStatus = b.locationPermissionRemoved.toString()
                    val batchId = b.appLanguageId.toString()
                    val createdOn = b.printType
                    val isActive = b.batchIsLocallyAdded
                    // Only entries whose locationPermissionRemoved is 0 and that are not deleted
                    // are inserted. For example, an entry with locationPermissionRemoved 1 has its
                    // rows deleted above and is not inserted again, so it leaves the device.
                    if (b.locationPermissionRemoved == 0 && !b.isDeleted) {
                        // The Batch's last field is the user name here, where
                        // fetchSaveBatchesForUserLocation stores its password argument instead.
                        // createdOn holds printType and batchId holds appLanguageId in these
                        // positions.
                        batchList.add(Batch(batchC, batchName, "", isDeleted, isActive.toString(), syncStatus, createdOn, batchId, userName))
                        batchItemList.add(BatchItem(batchC, itemId, itemName, quantity, isActive.toString(), syncStatus, createdOn, 0))
                    }
                }

                if (batchList.isNotEmpty()) {
                    appDatabase.batchDao().insertAll(batchList)
                }
                if (batchItemList.isNotEmpty()) {
                    appDatabase.batchItemDao().insertAll(batchItemList)
                }
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Inserts labels whose KEY_LABEL_ID is new and updates the rest in place. Nothing is deleted,
     * so labels missing from the reply stay. A reply without #result-set-1, or with an empty one,
     * still returns SUCCESS.
     */
    internal suspend fun DownloadAndSaveKeyLabels(pin: String): SyncError {
        val userName = sharedPreferences.getUserProfile().username
        MPUtils.formatUserLabel(userName, sharedPreferences.getPin() as String)
        val params = HashMap<String, String?>()
        // This function takes @-prefixed, upper-case parameter names, like the upload calls,
        // unlike the location-based fetches.
        params["@USERNAME"] = userName
        params["@USERPIN"] = pin

        val response = apiHelper.callFunction("GetKeyLabelDownload", params)
        return if (response?.status == Status.SUCCESS) {
            val jsonObject = JSONObject(response.data as String)
            if (jsonObject.has("#result-set-1")) {
                val jsonArray = jsonObject.getJSONArray("#result-set-1")
                if (jsonArray != null && jsonArray.length() > 0) {
                    val length = jsonArray.length()
                    for (i in 0 until length) {
                        // getString throws JSONException for a missing key, and the toLong and
                        // toInt conversions below throw NumberFormatException for non-numeric
                        // text. Either way the step ends with an exception instead of a SyncError.
                        val labelId = jsonArray.getJSONObject(i).getString("KEY_LABEL_ID")
                        val labelName = jsonArray.getJSONObject(i).getString("KEY_LABEL_NAME")
                        val labelSize: String? = jsonArray.getJSONObject(i).getString("KEY_LABEL_SIZE")
                        val labelDate = jsonArray.getJSONObject(i).getString("KEY_LABEL_DATE")
                        val threshold: String? = jsonArray.getJSONObject(i).getString("KEY_LABEL_THRESHOLD")
                        val thresholdCount: String? = jsonArray.getJSONObject(i).getString("KEY_LABEL_THRESHOLD_COUNT")
                        val labelType = jsonArray.getJSONObject(i).getString("KEY_LABEL_TYPE")
                        val printType = jsonArray.getJSONObject(i).getString("KEY_LABEL_PRINT_TYPE")
                        val printScanLabel = PrintScanLabel(
                            labelId.toString(),
                            labelName.toString(),
                            labelSize?.toLong()!!,
                            labelDate.toString(),
                            threshold?.toInt()!!,
                            thresholdCount?.toInt()!!,
                            labelType.toString(),
                            printType.toString()
                        )
                        // The lookup by KEY_LABEL_ID decides between insert and update.
                        val existing = appDatabase.printScanLabelDao().getByCode(labelId)
                        if (existing == null) {
                            appDatabase.printScanLabelDao().insert(printScanLabel)
                        } else {
                            // An existing label gets its name, size and threshold count updated.
                            // Its label type and print type keep their local values.
                            appDatabase.printScanLabelDao().updateLabel(
                                labelId,
                                printScanLabel.labelName,
                                printScanLabel.labelSize,
                                printScanLabel.labelThresholdCount,
                                existing.labelType,
                                existing.labelPrintType
                            )
                        }
                    }
                }
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Inserts the downloaded configuration rows, then restores two settings on the first reply row
     * by id: its own isRequiredAdminPassword, and sync instructions if they were enabled before.
     * The preferences are then set from every row. A null or empty reply changes nothing.
     */
    internal suspend fun DownloadAndSaveSettings(pin: String, appLanguageId: Int, userName: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["AppLanguageId"] = appLanguageId.toString()
        params["UserPin"] = pin

        val response = apiHelper.callFunction("SettingsDownload", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<UserConfigurationResponse?>() {}.type
            val settingsResponse = MPUtils.gson.fromJson<UserConfigurationResponse>(
                response.data as String,
                type
            )
            if (settingsResponse != null && !settingsResponse.resultSet1.isNullOrEmpty()) {
                val firstConfiguration = appDatabase.userConfigurationDao().getConfiguration()
                // Read before insertAll so that it reflects the old stored configuration. For
                // example, a stored row with syncInstructions true keeps sync instructions enabled
                // on the first new row even when the reply says false.
                val isSyncInstructionEnabled = firstConfiguration?.syncInstructions == true
                appDatabase.userConfigurationDao().insertAll(settingsResponse.resultSet1)
                // Taken from the first reply row only. A null value leaves whatever insertAll
                // wrote.
                val isAdminPinRequired = settingsResponse.resultSet1[0].isRequiredAdminPassword
                if (isAdminPinRequired != null) {
                    appDatabase.userConfigurationDao().updateAdminPinRequired(
                        settingsResponse.resultSet1[0].id.toString(),
                        isAdminPinRequired
                    )
                }
                if (isSyncInstructionEnabled) {
                    appDatabase.userConfigurationDao()
                        .enableSyncInstruction(settingsResponse.resultSet1[0].id.toString())
                }
                settingsResponse.resultSet1?.let { settings ->
                    for (config in settings) {
                        config.adminPassword?.let { sharedPreferences.saveString("admin_password", it) }
                        config.userInitialsDefaultTime?.let {
                            sharedPreferences.saveInt(
                                "SP_USER_INITIALS_DEFAULT_TIME",
                                it
                            )
                        }
                        config.requiredId?.let { sharedPreferences.saveBoolean("KEY_REQUIRE_ID", it) }
                        config.enableErrorLog?.let { sharedPreferences.saveBoolean("IS_ERROR_LOG_ENABLED", it) }
                        if (config.emergencyUnlockCountReset == true) {
                            sharedPreferences.saveInt("emergency_print_count", 0)
                        }
                        // The date and time formats are reset to the defaults for every row, as on
                        // saveUserConfiguration's insert path.
                        sharedPreferences.saveString("selected_date_format", "MM/dd/yy")
                        sharedPreferences.saveString("selected_time_format", "hh:mm a")
                    }
                }
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    internal suspend fun uploadBatch(
        userName: String?,
        batchHistories: List<*>?,
        languageCode: Int,
        DeviceId: String?
    ): SyncError {
        val mapper = ObjectMapper()
        val user = sharedPreferences.getUserProfile().username
        try {
            val jsonArray = mapper.writeValueAsString(batchHistories)
            val params = HashMap<String, String?>()
            params["@USERNAME"] = user
            params["@BATCHHISTORYJSON"] = jsonArray
            // A null DeviceId is sent as the text null.
            params["@DEVICEID"] = DeviceId.toString()
            params["@APPLANGUAGEID"] = languageCode.toString()
            params["@USERPIN"] = userName
            Log.d(
                "TAG",
                "BatchUploadRequestParams" + jsonArray + "app languageID=" + languageCode
            )
            // handleError runs inside the try, so a failed reply with null data also ends in
            // API_ERROR through the catch.
            val response = apiHelper.callFunction("BatchUpload", params)
            if (response?.status == Status.SUCCESS) {
                return SyncError.SUCCESS
            } else {
                return handleError(response?.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return SyncError.API_ERROR
        }
    }

    internal suspend fun uploadCategory(
        userName: String?,
        categories: List<*>?,
        languageCode: Int,
        DeviceId: String?
    ): SyncError {
        val mapper = ObjectMapper()
        val user = sharedPreferences.getUserProfile().username
        try {
            val jsonArray = mapper.writeValueAsString(categories)
            val params = HashMap<String, String?>()
            params["@USERNAME"] = user
            params["@CATEGORYHISTORYJSON"] = jsonArray
            params["@DEVICEID"] = DeviceId.toString()
            params["@APPLANGUAGEID"] = languageCode.toString()
            params["@USERPIN"] = userName
            Log.d(
                "TAG",
                "CategoryuploadRequestParams" + jsonArray + "app languageID=" + languageCode
            )
            val response = apiHelper.callFunction("CategoryUpload", params)
            if (response?.status == Status.SUCCESS) {
                return SyncError.SUCCESS
            } else {
                return handleError(response?.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return SyncError.API_ERROR
        }
    }

    internal suspend fun uploadItem(
        userName: String?,
        items: List<*>?,
        languageCode: Int,
        DeviceId: String?
    ): SyncError {
        val mapper = ObjectMapper()
        val user = sharedPreferences.getUserProfile().username
        try {
            val jsonArray = mapper.writeValueAsString(items)
            val params = HashMap<String, String?>()
            params["@USERNAME"] = user
            params["@ITEMHISTORYJSON"] = jsonArray
            params["@DEVICEID"] = DeviceId.toString()
            params["@APPLANGUAGEID"] = languageCode.toString()
            params["@USERPIN"] = userName
            Log.d(
                "TAG",
                "ItemUploadRequestParams" + jsonArray + "app languageID=" + languageCode
            )
            val response = apiHelper.callFunction("ItemsUpload", params)
            if (response?.status == Status.SUCCESS) {
                return SyncError.SUCCESS
            } else {
                return handleError(response?.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return SyncError.API_ERROR
        }
    }

    internal suspend fun uploadKeyLabel(userName: String?, labels: List<*>?): SyncError {
        val userN = sharedPreferences.getUserProfile().username

        val mapper = ObjectMapper()
        try {
            val jsonArray = mapper.writeValueAsString(labels)
            val params = HashMap<String, String?>()
            params["@USERNAME"] = userN
            params["@HISTORYJSON"] = jsonArray
            params["@USERPIN"] = userName
            Log.d("TAG", "KeyLabelRequestParams$jsonArray")
            val response = apiHelper.callFunction("SaveKeyLabelUpload", params)
            if (response?.status == Status.SUCCESS) {
                return SyncError.SUCCESS
            } else {
                return handleError(response?.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return SyncError.API_ERROR
        }
    }

    /**
     * Serialises a single SettingsRequest object rather than a list and posts it to SettingsUpload
     * with the device and language ids.
     */
    internal suspend fun uploadSettings(
        userName: String?,
        request: SettingsRequest,
        languageCode: Int,
        DeviceId: String?
    ): SyncError {
        val mapper = ObjectMapper()
        val user = sharedPreferences.getUserProfile().username
        try {
            val jsonArray = mapper.writeValueAsString(request)
            val params = HashMap<String, String?>()
            params["@USERNAME"] = user
            params["@AppSettingHISTORYJSON"] = jsonArray
            params["@DEVICEID"] = DeviceId.toString()
            params["@APPLANGUAGEID"] = languageCode.toString()
            params["@USERPIN"] = userName
            Log.d(
                "TAG",
                "SettingsRequestParams" + jsonArray + "app languageID=" + languageCode
            )
            val response = apiHelper.callFunction("SettingsUpload", params)
            if (response?.status == Status.SUCCESS) {
                return SyncError.SUCCESS
            } else {
                return handleError(response?.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return SyncError.API_ERROR
        }
    }

    /**
     * Starts five uploads as concurrent children of one job on Dispatchers.IO. Each child reads
     * its own rows from the database when it starts.
     */
    fun UploadAllData(password: String, isBackgroundSync: Boolean, deviceId: String?, listener: SyncCallback?) {
        // Any child that fails writes its error here, so with several failures the error reported
        // is the one from the last failing child to finish. That can be API_ERROR even when
        // another child returned LOGIN_ERROR.
        var result = SyncError.SUCCESS
        val userName = sharedPreferences.getUserProfile().username
        val pin = sharedPreferences.getPin() as String
        val userPin = MPUtils.formatUserLabel(userName, pin)
        val appLanguageId = sharedPreferences.getLanguageCode() as Int
        val uploadDataSyncJob = CoroutineScope(Dispatchers.IO).launch {
            launch {
                // password is passed as each upload's userName argument, so it is sent as
                // @USERPIN.
                val error = uploadCategory(password, appDatabase.categoryDao().getLocallyAddedCategories(), appLanguageId, deviceId)
                if (error != SyncError.SUCCESS) result = error
            }
            launch {
                val error = uploadItem(password, appDatabase.itemDao().getLocallyChangedItems(), appLanguageId, deviceId)
                if (error != SyncError.SUCCESS) result = error
            }
            launch {
                // Sends one row per batch item, under the names the batch
                // download reads (the batch rows alone carry no item).
                val error = kotlin.jvm.internal.Ref.ObjectRef<SyncError>().apply { element = SyncError.SUCCESS }
                uploadBatchesStep(error, password, appLanguageId, deviceId.toString())
                if (error.element != SyncError.SUCCESS) result = error.element
            }
            launch {
                // Inside this child, the user history upload runs before the printer upload, while
                // this child runs alongside the other four.
                val error = uploadUserNPrinterHistory(deviceId)
                if (error != SyncError.SUCCESS) result = error
            }
            launch {
                val error = uploadKeyLabel(password, appDatabase.printScanLabelDao().getUnsyncedBatch())
                if (error != SyncError.SUCCESS) result = error
            }
        }
        // An exception escaping one child cancels the parent and its sibling uploads.
        // UploadCompletionHandler still runs with the current result, stores the sync time on
        // success and logs in again once on LOGIN_ERROR (isBackgroundSync is true on that repeat).
        uploadDataSyncJob.invokeOnCompletion {
            val syncError = Ref.ObjectRef<SyncError>()
            syncError.element = result
            UploadCompletionHandler(syncError, this, listener, isBackgroundSync, password, deviceId ?: "")(it)
        }
    }

    /**
     * The five downloads (categories, items, batches, key labels, settings) run as concurrent
     * children of the job and keep the first failure. None of them clears a table first, so
     * downloaded rows are added to existing data, except that batches are replaced per batch code.
     * DownloadAllDataLambda reports the result and logs in again once on LOGIN_ERROR
     * (isBackgroundSync is true on that repeat).
     */
    fun DownloadAllData(password: String, isBackgroundSync: Boolean, type: String?, listener: SyncCallback?) {
        val result = Ref.ObjectRef<SyncError>()
        result.element = SyncError.SUCCESS
        val userName = sharedPreferences.getUserProfile().username
        val appLanguageId = sharedPreferences.getLanguageCode() as Int
        val downloadDataSyncJob = CoroutineScope(Dispatchers.IO).launch {
            // downloadDataSyncJob receives the shared holder and this repository, so the
            // completion handler reads whatever result it leaves there.
            downloadDataSyncJob(result, this@SynRepository, password, appLanguageId, userName)
        }
        downloadDataSyncJob.invokeOnCompletion(DownloadAllDataLambda(result, this, listener, isBackgroundSync, password, type ?: ""))
    }

    /**
     * With an empty password the table is cleared through deleteNonLocalCategories rather than a
     * full delete, so that DAO query decides which stored rows stay. The reply rows are then
     * inserted.
     */
    internal suspend fun fetchSaveCategories(userName: String, appLanguageId: Int, locationId: String, appversion: String, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["AppLanguageId"] = appLanguageId.toString()
        params["LocationId"] = locationId
        params["AppVersion"] = appversion

        val response = apiHelper.callFunction("GetCategoriesByUserAndLocId", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<CategoryResponse?>() {}.type
            val categoryResponse = MPUtils.gson.fromJson<CategoryResponse>(
                response.data as String,
                type
            )

            if (password.isEmpty()) {
                appDatabase.categoryDao().deleteNonLocalCategories()
            }
            categoryResponse.resultSet1?.let { categories ->
                appDatabase.categoryDao().insertAll(categories)
            }

            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * With an empty password the item table is cleared through deleteNonLocalItems before the
     * reply rows are inserted, as with categories.
     */
    internal suspend fun fetchSaveItemForUserLocation(userName: String, appLanguageId: Int, locationId: String, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["AppLanguageId"] = appLanguageId.toString()
        params["LocationId"] = locationId

        val response = apiHelper.callFunction("ItemsForUsersAndLocation", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<ItemResponse?>() {}.type
            val itemResponse = MPUtils.gson.fromJson<ItemResponse>(
                response.data as String,
                type
            )

            if (password.isEmpty()) {
                appDatabase.itemDao().deleteNonLocalItems()
            }
            appDatabase.itemDao().insertAll(itemResponse.resultSet1)
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * No parameters are sent. The barcode type table is always cleared on success and refilled
     * from resultSet.
     */
    internal suspend fun fetchSaveBarcodeType(): SyncError {
        val params = HashMap<String, String?>()

        val response = apiHelper.callFunction("GetBarcodeTypes", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<BarcodeTypeResponse?>() {}.type
            val barcodeTypeResponse = MPUtils.gson.fromJson<BarcodeTypeResponse>(
                response.data as String,
                type
            )

            appDatabase.barcodeTypesDao().deleteAll()
            barcodeTypeResponse.resultSet?.let { barcodeTypes ->
                appDatabase.barcodeTypesDao().insertAll(barcodeTypes)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * No parameters are sent. The barcode table is always cleared on success and refilled from
     * resultSet.
     */
    internal suspend fun fetchSaveBarcodeForUser(): SyncError {
        val params = HashMap<String, String?>()
        val response = apiHelper.callFunction("BarcodeForUsers", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<BarcodeDataResponse?>() {}.type
            val barcodeResponse = MPUtils.gson.fromJson<BarcodeDataResponse>(
                response.data as String,
                type
            )

            appDatabase.barcodesDao().deleteAll()

            barcodeResponse.resultSet?.let { barcodes ->
                appDatabase.barcodesDao().insertAll(barcodes)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * The announcement table is always cleared on success, so the reply fully replaces it. A null
     * resultSet leaves it empty.
     */
    internal suspend fun fetchSaveAnnouncement(userName: String, locationId: String, appVersion: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppVersion"] = appVersion

        val response = apiHelper.callFunction("GetAnnouncementByUserAndLocId", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<AnnouncementResponse?>() {}.type
            val announcementResponse = MPUtils.gson.fromJson<AnnouncementResponse>(
                response.data as String,
                type
            )

            appDatabase.announcementDao().deleteAll()
            announcementResponse.resultSet?.let { announcements ->
                appDatabase.announcementDao().insertAll(announcements)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * The parameters come in the order password, batchCode. password is stored as each Batch's
     * last field. batchCode is not sent, and only decides whether every batch and batch item is
     * deleted before the per-id deletes and the insert. A null resultSet changes nothing.
     */
    internal suspend fun fetchSaveBatchesForUserLocation(userName: String, appLanguageId: Int, locationId: String, password: String, batchCode: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["AppLanguageId"] = appLanguageId.toString()
        params["LocationId"] = locationId

        val response = apiHelper.callFunction("BatchesForUsersLocation", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<BatchResponse?>() {}.type
            val batchResponse = MPUtils.gson.fromJson<BatchResponse>(
                response.data as String,
                type
            )

            val responseItems = batchResponse.resultSet
            if (responseItems != null) {
                val batchList = ArrayList<Batch>()
                val batchItemList = ArrayList<BatchItem>()
                val batchResponseList = ArrayList<com.dordefen.menupilot.data.model.responsemodel.BatchResponseDownload>()

                // Duplicates are dropped the same way as in DownloadAndSaveBatchItems, keeping the
                // first of each equal entry.
                val hashSet = LinkedHashSet<com.dordefen.menupilot.data.model.responsemodel.BatchResponseDownload>()
                for (item in responseItems) {
                    if (hashSet.add(item)) batchResponseList.add(item)
                }

                if (batchCode.isEmpty()) {
                    appDatabase.batchDao().deleteAll()
                    appDatabase.batchItemDao().deleteAll()
                }

                for (b in batchResponseList) {
                    val batchC1 = b.id ?: continue
                    appDatabase.batchDao().deleteById(batchC1)
                    appDatabase.batchItemDao().deleteByBatchId(batchC1)
                }

                for (index in 0..responseItems.size - 1) {
                    val item = responseItems[index]
                    // The !! throws for an entry without an id and ends the step with an
                    // exception, while the delete loop above skips such entries.
                    val batchC = item.id!!
                    val batchName = item.batchName
                    val itemId = item.itemId
                    val itemName = item.itemName
                    val isDeleted = item.isDeleted.toString()
                    val quantity = item.count.toString()
                    val syncStatus = item.locationPermissionRemoved.toString()
                    val batchId = item.appLanguageId.toString()
                    val createdOn = item.printType
                    if (item.locationPermissionRemoved == 0 && item.isDeleted == false) {
                        // The fifth field is always "false" here, where DownloadAndSaveBatchItems
                        // stores the entry's own flag.
                        val batch = Batch(batchC, batchName, "", isDeleted, "false", syncStatus, createdOn, batchId, password)
                        batchList.add(batch)
                        batchItemList.add(BatchItem(batchC, itemId, itemName, quantity, "false", syncStatus, createdOn, 0))
                    }
                }

                if (batchList.isNotEmpty()) {
                    appDatabase.batchDao().insertAll(batchList)
                }
                if (batchItemList.isNotEmpty()) {
                    appDatabase.batchItemDao().insertAll(batchItemList)
                }
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    internal suspend fun fetchSaveCustomFields(userName: String, locationId: String, appLanguageId: Int, appVersion: String, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppLanguageId"] = appLanguageId.toString()
        params["AppVersion"] = appVersion

        val response = apiHelper.callFunction("GetCustomFieldsDataByUserAndLocId", params)

        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<CustomFieldResponse?>() {}.type
            val customFieldResponse = MPUtils.gson.fromJson<CustomFieldResponse>(
                response.data as String,
                type
            )

            if (password.isEmpty()) {
                appDatabase.customFieldsDao().deleteAll()
            }

            customFieldResponse.resultSet1?.let { customFields ->
                appDatabase.customFieldsDao().insertAll(customFields)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * itemId is not sent to the server; it only chooses how old rows are removed. When it is
     * empty, the whole table is cleared. Otherwise each distinct id and itemId pair in the reply
     * is deleted before the insert, and the !! throws for a row without an itemId.
     */
    internal suspend fun fetchSavePrepStages(userName: String, locationId: String, appLanguageId: Int, itemId: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppLanguageId"] = appLanguageId.toString()

        val response = apiHelper.callFunction("PrepForUsersLocations", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<PrepStageResponse?>() {}.type
            val prepStageResponse = MPUtils.gson.fromJson<PrepStageResponse>(
                response.data as String,
                type
            )

            if (itemId.isEmpty()) {
                appDatabase.prepStageDao().deleteAll()
            } else {
                val hashSet = HashSet<PrepStage>()
                prepStageResponse.resultSet1?.let { hashSet.addAll(it) }
                if (hashSet.isNotEmpty()) {
                    for (p in hashSet) {
                        appDatabase.prepStageDao().deleteByIds(p.id, p.itemId!!)
                    }
                }
            }
            prepStageResponse.resultSet1?.let { prepStages ->
                appDatabase.prepStageDao().insertAll(prepStages)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Same flow for item videos. An empty password clears the table first.
     */
    internal suspend fun fetchSaveItemVideos(userName: String, locationId: String, appLanguageId: Int, appVersion: String, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppLanguageId"] = appLanguageId.toString()
        params["AppVersion"] = appVersion

        val response = apiHelper.callFunction("GetItemsVideosByUserAndLocId", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<ItemVideoResponse?>() {}.type
            val itemVideoResponse = MPUtils.gson.fromJson<ItemVideoResponse>(
                response.data as String,
                type
            )

            if (password.isEmpty()) {
                appDatabase.itemVideoDao().deleteAll()
            }

            itemVideoResponse.resultSet1?.let { videos ->
                appDatabase.itemVideoDao().insertAll(videos)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Same flow for item recipe rows from GetItemsInstructionsByUserAndLocId. An empty password
     * clears the recipe item table first.
     */
    internal suspend fun fetchSaveItemRecipe(userName: String, locationId: String, appLanguageId: Int, appVersion: String, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppLanguageId"] = appLanguageId.toString()
        params["AppVersion"] = appVersion

        val response = apiHelper.callFunction("GetItemsInstructionsByUserAndLocId", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<ItemRecipeResponse?>() {}.type
            val recipeResponse = MPUtils.gson.fromJson<ItemRecipeResponse>(
                response.data as String,
                type
            )
            if (password.isEmpty()) {
                appDatabase.recipeItemDao().deleteAll()
            }
            recipeResponse.resultSet1?.let { recipeItems ->
                appDatabase.recipeItemDao().insertAll(recipeItems)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Same flow for localisation rows. An empty password clears the table first.
     */
    internal suspend fun fetchSaveLocalisation(userName: String, locationId: String, appLanguageId: Int, appVersion: String, password: String): SyncError {
        val params = HashMap<String, String?>()
        params["UserName"] = userName
        params["LocationId"] = locationId
        params["AppLanguageId"] = appLanguageId.toString()
        params["AppVersion"] = appVersion

        val response = apiHelper.callFunction("GetLocalisationDetailsByUserAndLocId", params)
        return if (response?.status == Status.SUCCESS) {
            val type = object : TypeToken<LocalisationResponse?>() {}.type
            val localisationResponse = MPUtils.gson.fromJson<LocalisationResponse>(
                response.data as String,
                type
            )
            if (password.isEmpty()) {
                appDatabase.localisationDao().deleteAll()
            }
            localisationResponse.resultSet1?.let { localisations ->
                appDatabase.localisationDao().insertAll(localisations)
            }
            SyncError.SUCCESS
        } else {
            handleError(response?.data)
        }
    }

    /**
     * Fetches training instruction entries and, for each non-PDF HTML entry, either downloads the
     * page or stores a marker text. A failed page is stored with null text, logged to both the
     * instruction log and the sync log, and makes the result SUCCESS_INSTR_DOWNLOAD_ERROR. Unlike
     * fetchSaveHelp, once this flag is set it stays set.
     */
    internal suspend fun fetchSaveTrainingInstruction(
        userName: String,
        locationId: String,
        appLanguageId: Int,
        appVersion: String,
        password: String
    ): SyncError {
        // Only the text before the first space of appVersion is sent.
        val split = appVersion.split(" ")

        val params = HashMap<String, String?>()
        val encodedUserName: String = URLEncoder.encode(userName, "UTF-8")
        params["UserName"] = encodedUserName
        params["Type"] = "training"
        params["LocationId"] = locationId
        params["AppLanguageId"] = appLanguageId.toString()
        params["AppVersion"] = split[0]

        val response = apiHelper.callFunction("GetInstructionsWithSecureUrl", params)
        if (response?.status != Status.SUCCESS) {
            return handleError(response?.data)
        }

        val arr = JSONArray(response.data as String)
        val len = arr.length()
        // Drop the first entry that carries headers instead of instruction data
        for (i in 0 until len) {
            if (arr.getJSONObject(i).has("headers")) {
                arr.remove(i)
                break
            }
        }

        val type = object : TypeToken<ArrayList<TrainingInstruction>>() {}.type
        val list: ArrayList<TrainingInstruction> = Gson().fromJson(arr.toString(), type)

        val fileLogger = ErrorLogBuilder("menupilot_instruction_log.html")
        var isDownloadError = false

        // When keyIsSyncInstructionEnabled is false or missing, no page is fetched. Each HTML
        // entry gets the marker text in downloadedHtmlText instead.
        if (!sharedPreferences.getBooleanValue("keyIsSyncInstructionEnabled", false)) {
            list.forEachIndexed { _, trainingInstruction ->
                if (!trainingInstruction.htmlText.isNullOrEmpty() && !trainingInstruction.htmlText.contains(".pdf")) {
                    trainingInstruction.downloadedHtmlText = "/*==>SyncInstructionIsDisabled==>*/"
                }
            }
        } else {
            list.forEachIndexed { _, trainingInstruction ->
                if (!trainingInstruction.htmlText.isNullOrEmpty() && !trainingInstruction.htmlText.contains(".pdf")) {
                    trainingInstruction.htmlText?.let { url ->
                        try {
                            // Pages are fetched one after another on this coroutine. One failed
                            // page does not stop the rest.
                            trainingInstruction.downloadedHtmlText = apiHelper.fetchHtml(url) as String?
                        } catch (e: Exception) {
                            trainingInstruction.downloadedHtmlText = null
                            Log.d("TAG", "fetchSaveTrainingInstruction: InstrError:" + e.printStackTrace())
                            isDownloadError = true
                            // Each failed page adds a header, its id and its title to the
                            // instruction log, and a header to the sync log. logError then appends
                            // the stack trace to both.
                            fileLogger.appendHeader(MPApplication.getAppContext(), sharedPreferences.getUserName() ?: "")
                            fileLogger.appendEntry("Id", trainingInstruction.instructionId.toString())
                            fileLogger.appendEntry("Name", trainingInstruction.instructionTitle ?: "")
                            syncLogger.appendHeader(MPApplication.getAppContext(), sharedPreferences.getUserName() ?: "")
                            logError(e, fileLogger)
                        }
                    }
                }
            }
        }

        // The list is stored whether or not downloads failed. An empty password clears the table
        // first.
        if (password.isEmpty()) {
            appDatabase.trainingInstructionDao().deleteAll()
        }
        appDatabase.trainingInstructionDao().insertAll(list)

        // Both logs are saved on every call, including calls with no failures.
        fileLogger.saveLog(MPApplication.getExternalDir())
        syncLogger.saveLog(MPApplication.getExternalDir())

        // A page failure is not passed to handleError, so it never becomes LOGIN_ERROR or
        // API_ERROR.
        return if (isDownloadError) SyncError.SUCCESS_INSTR_DOWNLOAD_ERROR else SyncError.SUCCESS
    }

    /**
     * Same flow as fetchSaveTrainingInstruction, with Type recipe, the hTMLText field and the
     * recipe instruction table.
     */
    internal suspend fun fetchSaveRecipeInstruction(
        userName: String,
        locationId: String,
        appLanguageId: Int,
        appVersion: String,
        password: String
    ): SyncError {
        val split = appVersion.split(" ")

        val params = HashMap<String, String?>()
        val encodedUserName: String = URLEncoder.encode(userName, "UTF-8")
        params["UserName"] = encodedUserName
        params["Type"] = "recipe"
        params["LocationId"] = locationId
        params["AppLanguageId"] = appLanguageId.toString()
        params["AppVersion"] = split[0]

        val response = apiHelper.callFunction("GetInstructionsWithSecureUrl", params)
        if (response?.status != Status.SUCCESS) {
            return handleError(response?.data)
        }

        val arr = JSONArray(response.data as String)
        val len = arr.length()
        // Drop the first entry that carries headers instead of instruction data
        for (i in 0 until len) {
            if (arr.getJSONObject(i).has("headers")) {
                arr.remove(i)
                break
            }
        }

        val type = object : TypeToken<ArrayList<RecipeInstruction>>() {}.type
        val list: ArrayList<RecipeInstruction> = Gson().fromJson(arr.toString(), type)

        val fileLogger = ErrorLogBuilder("menupilot_instruction_log.html")
        var isDownloadError = false

        // The same preference switches between marker text and download for recipe pages, so one
        // setting governs both instruction kinds.
        if (!sharedPreferences.getBooleanValue("keyIsSyncInstructionEnabled", false)) {
            list.forEachIndexed { _, instruction ->
                if (!instruction.hTMLText.isNullOrEmpty() && !instruction.hTMLText.contains(".pdf")) {
                    instruction.downloadedHtmlText = "/*==>SyncInstructionIsDisabled==>*/"
                }
            }
        } else {
            list.forEachIndexed { _, instruction ->
                if (!instruction.hTMLText.isNullOrEmpty() && !instruction.hTMLText.contains(".pdf")) {
                    instruction.hTMLText?.let { url ->
                        try {
                            instruction.downloadedHtmlText = apiHelper.fetchHtml(url) as String?
                        } catch (e: Exception) {
                            instruction.downloadedHtmlText = null
                            Log.d("TAG", "fetchSaveRecipeInstruction: InstrError:" + e.printStackTrace())
                            isDownloadError = true
                            fileLogger.appendHeader(MPApplication.getAppContext(), sharedPreferences.getUserName() ?: "")
                            fileLogger.appendEntry("Id", instruction.instructionId.toString())
                            fileLogger.appendEntry("Name", instruction.instructionTitle ?: "")
                            syncLogger.appendHeader(MPApplication.getAppContext(), sharedPreferences.getUserName() ?: "")
                            logError(e, fileLogger)
                        }
                    }
                }
            }
        }

        if (password.isEmpty()) {
            appDatabase.recipeInstructionDao().deleteAll()
        }
        appDatabase.recipeInstructionDao().insertAll(list)

        fileLogger.saveLog(MPApplication.getExternalDir())
        syncLogger.saveLog(MPApplication.getExternalDir())

        return if (isDownloadError) SyncError.SUCCESS_INSTR_DOWNLOAD_ERROR else SyncError.SUCCESS
    }

    companion object {
        /**
         * One log builder shared by every SynRepository instance and every sync. handleError and
         * the instruction steps append to it and save it to the external directory.
         */
        internal val syncLogger = ErrorLogBuilder("menupilot_sync_log.html")
    }
}
