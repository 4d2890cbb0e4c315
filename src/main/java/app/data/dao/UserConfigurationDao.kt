/*
 * Persists user configuration and updates it piecemeal: updateSettings, updatePrintSettings and
 * the narrower update methods each write a subset of settings for one id. Reads come once, as a
 * nullable UserConfiguration or QMSyncTimerInfo, or continuously, as Flows of the config id and of
 * the configuration. Most update methods take an Int id, but enableSyncInstruction and
 * updateAdminPinRequired take a String, so callers holding the Int must convert it.
 */
package app.data.dao

import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.data.model.queryModel.QMSyncTimerInfo

interface UserConfigurationDao {
    fun insertAll(items: List<UserConfiguration>)

    /**
     * Only id and waitTimeForPrintCmdInSec are non-null; every other setting may be passed as null.
     */
    fun updateSettings(
        id: Int,
        managerOnDuty: String,
        labelPrintWarning: Int?,
        isRequiredAdminPassword: Boolean?,
        requiredId: Boolean?,
        locationAddress: String?,
        layoutTypeId: Int?,
        numberFormat: String?,
        emergencyUnlockCount: Int?,
        userInitialsDefaultTime: Int?,
        warningLabelThresholdCount: Int?,
        warningLabelThresholdCountInches: Int?,
        waitTimeForPrintCmdInSec: Int,
        syncBarcodeAndPrice: Boolean?,
        qrParam: String?,
        syncDialogAppear: Boolean?,
        syncInstructions: Boolean?,
        announcementSyncMinutes: String?,
        phoneNumber: String?,
        enableUsb: Boolean?,
        formatText: Boolean?,
        isDynamicImageEnabled: Boolean?
    )

    /**
     * The result is nullable, so callers must handle a missing configuration before reading any
     * setting from it.
     */
    fun getConfiguration(): UserConfiguration?

    fun getSyncTimerInfo(): QMSyncTimerInfo?

    fun updateEmergencyUnlockCountReset(id: Int, reset: Boolean)

    /**
     * Emits a non-null Int, unlike observeConfiguration, whose emitted values may be null.
     */
    fun observeConfigId(): kotlinx.coroutines.flow.Flow<Int>

    fun observeConfiguration(): kotlinx.coroutines.flow.Flow<UserConfiguration?>

    /**
     * A second one-shot nullable read; its signature is identical to getConfiguration's.
     */
    fun getCurrentConfiguration(): UserConfiguration?

    fun enableSyncInstruction(id: String)

    /**
     * All twelve arguments are non-null; unlike updateSettings, none can be left as null.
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

    fun updateAdminPassword(id: Int, adminPassword: String)

    fun updateDefaultLayoutId(id: Int, layoutTypeId: Int)

    fun deleteAll()

    /**
     * Takes a String id, unlike updateAdminPassword and updateDefaultLayoutId, which take an Int.
     */
    fun updateAdminPinRequired(id: String, isRequiredAdminPassword: Boolean)

}
