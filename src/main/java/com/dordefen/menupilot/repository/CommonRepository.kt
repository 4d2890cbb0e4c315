/*
 * Builds request parameters from stored preferences, calls the remote
 * GetInstructionByIdWithSecureUrl function and turns the reply into a
 * RefreshInstructionUrlResponse. A successful body is parsed with Gson. Any other outcome,
 * including a thrown error, gives an otherwise empty response whose errorReason is sessionExpired
 * or other, so callers check that field instead of catching. A second method deletes a category
 * row directly in the database.
 */
package com.dordefen.menupilot.repository

import api.RemoteClient
import app.core.PrefsStore
import com.dordefen.MPUtils
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.model.RefreshInstructionUrlResponse
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.google.gson.Gson
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

class CommonRepository(
    private val sharedPreferences: PrefsStore, val appDatabase: AppDatabase, private val apiHelper: RemoteClient
) {
    suspend fun fetchInstructionRefreshUrl(type: String, instructionId: Int): RefreshInstructionUrlResponse {
        // Only the text before the first space is sent as AppVersion. These preference reads and
        // casts sit outside the try, so a failure here reaches the caller instead of becoming
        // other.
        val appVersionCode = (sharedPreferences.getAppVersion() as String).split(" ")
        val params = HashMap<String, String>()
        params["UserName"] = sharedPreferences.getUserProfile().username
        params["Type"] = type
        params["AppLanguageId"] = sharedPreferences.getLanguageCode().toString()
        params["LocationId"] =sharedPreferences.getLocationId() as String
        params["AppVersion"] = appVersionCode[0]
        params["InstructionId"] = instructionId.toString()

        try {
            val response = apiHelper.callFunction("GetInstructionByIdWithSecureUrl", params)
            if (response?.status == Status.SUCCESS) {
                // The payload goes through JSONObject first, so a body that is not a JSON object
                // throws and ends in the catch as other.
                val jsonObject = JSONObject("${response.data}")
                return Gson().fromJson(jsonObject.toString(), RefreshInstructionUrlResponse::class.java)
            } else if (response?.status == Status.FAILED) {
                return if (MPUtils.instance.isReloginRequired(response)) {
                    val failedResponse = RefreshInstructionUrlResponse()
                    failedResponse.errorReason = "sessionExpired" // Handle session expired
                    failedResponse
                } else {
                    val failedResponse = RefreshInstructionUrlResponse()
                    failedResponse.errorReason = "other" // Handle other errors
                    failedResponse
                }
            }
            // Reached when the response is null or its status is neither SUCCESS nor FAILED.
            val failedResponse = RefreshInstructionUrlResponse()
            failedResponse.errorReason = "other" // Handle other errors
            return failedResponse
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops instead of receiving
            // an other error.
            if (e is CancellationException) throw e
            val failedResponse = RefreshInstructionUrlResponse()
            failedResponse.errorReason = "other" // Handle other errors
            return failedResponse
        }
    }

    fun deleteCategory(categoryId: String) {
        appDatabase.categoryDao().deleteCategoryById(categoryId)
    }
}
