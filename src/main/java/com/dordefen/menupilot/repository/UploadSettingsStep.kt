/*
 * Copies the stored user configuration into a SettingsRequest, filling in defaults for some null
 * values, logs it as JSON and sends it through uploadSettings. The shared result reference stops
 * the upload after a LOGIN_ERROR, and the remote error is taken only while the outcome is still
 * SUCCESS.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import com.dordefen.menupilot.model.SettingsRequest
import com.fasterxml.jackson.databind.ObjectMapper
import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.uploadSettingsStep(
    result: Ref.ObjectRef<SyncError>,
    accessToken: String,
    retryCount: Int,
    locationId: String
) {
    val ob = SettingsRequest()
    // The !! throws NullPointerException when no configuration is stored, which ends the step
    // before the login check.
    val data = appDatabase.userConfigurationDao().getConfiguration()!!

    ob.id = data.id
    ob.freeSugarsPercent = data.freeSugarsPercent
    ob.isEditable = data.isEditable
    ob.enableExport = data.enableExport
    // A null printMessage falls back to 60, while non-numeric text throws NumberFormatException.
    ob.printMessage = data.printMessage?.toInt() ?: 60
    ob.appLanguageId = data.appLanguageId
    ob.expire1Days = data.expire1Days
    ob.expire1Hours = data.expire1Hours?.toInt()
    ob.expire1Mins = data.expire1Mins?.toInt()
    ob.defaultPrepStageId = data.defaultPrepStageId
    ob.exportType = null
    ob.maxExpiryDays = data.maxExpiryDays
    ob.maxExpiryHours = data.maxExpiryHours
    // A null isExported or isFav defaults to false, and a null isAutoPrint defaults to true.
    ob.isExported = data.isExported ?: false
    ob.expire2Days = data.expire2Days?.toInt()
    ob.expire2Hours = data.expire2Hours?.toInt()
    ob.expire2Mins = data.expire2Mins?.toInt()
    ob.isFav = data.isFav ?: false
    ob.isAutoPrint = data.isAutoPrint ?: true
    ob.status = data.status
    // The JSON string is only used for the debug log; uploadSettings receives the request object
    // itself.
    val settingsRequestJson =ObjectMapper().writeValueAsString(ob)
    Log.d("Tag","settingsRequestupload--"+settingsRequestJson)
    // Skip the upload once a login error has been recorded
    if (result.element == SyncError.LOGIN_ERROR) return

    val remoteError = uploadSettings(accessToken, ob, retryCount, locationId)
    if (result.element == SyncError.SUCCESS && remoteError != null) {
        result.element = remoteError
    }
}
