package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.data.model.queryModel.QMSyncTimerInfo

interface UserConfigurationDao {
    fun insertAll(items: List<UserConfiguration>)

    /**
     * Only id, languageCode and configVersion are non-null; every other setting may be passed as
     * null.
     */
    fun updateConfiguration(
        id: Int,
        languageCode: String,
        idleTimeout: Int?,
        isAutoPrint: Boolean?,
        isSyncEnabled: Boolean?,
        deviceId: String?,
        syncMinutes: Int?,
        portalUrl: String?,
        printerTimeout: Int?,
        retryCount: Int?,
        maxLabels: Int?,
        printDelay: Int?,
        configVersion: Int,
        isDynamicImageEnabled: Boolean?,
        logLevel: String?,
        isLoggingEnabled: Boolean?,
        isTestMode: Boolean?,
        supportEmail: String?,
        helpUrl: String?,
        isAdminEnabled: Boolean?,
        isKioskMode: Boolean?,
        isDebug: Boolean?
    )

    /**
     * Both this and getCurrentConfiguration return a single nullable row.
     */
    fun getConfiguration(): UserConfiguration?

    fun getSyncTimerInfo(): QMSyncTimerInfo?

    fun updateSyncStatus(id: Int, isSynced: Boolean)

    /**
     * The observed Int is non-null, while observeConfiguration can emit null.
     */
    fun observeConfigId(): kotlinx.coroutines.flow.Flow<Int>

    fun observeConfiguration(): kotlinx.coroutines.flow.Flow<UserConfiguration?>

    fun getCurrentConfiguration(): UserConfiguration?

    fun updateDeviceId(deviceId: String)

    /**
     * All twelve arguments are non-null; unlike updateConfiguration, none can be left as null.
     */
    fun updatePrintSettings(
        id: Int,
        isLabelPrintEnabled: Boolean,
        isHistoryEnabled: Boolean,
        isPreviewEnabled: Boolean,
        isDuplexEnabled: Boolean,
        isCutEnabled: Boolean,
        printerName: String,
        paperSize: String,
        fontName: String,
        fontSize: String,
        orientation: String,
        barcodeType: String
    )

    /**
     * languageId is an Int here; TrainingVideoDao and CategoryDao take it as a String.
     */
    fun updateLanguage(languageId: Int, languageCode: String)

    fun updateIdleTimeouts(idleTimeout: Int, screenSaverTimeout: Int)

    fun deleteAll()

    /**
     * settingName picks the setting at run time, so a misspelt name is not caught when compiling.
     */
    fun updateSetting(settingName: String, enabled: Boolean)

}
