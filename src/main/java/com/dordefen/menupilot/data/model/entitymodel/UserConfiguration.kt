/*
 * Gson fills each field from the JSON key named in its SerializedName. Every constructor parameter
 * has a default, so Kotlin also generates a no-argument constructor; Gson can use it, and keys
 * missing from the JSON then keep their defaults. Most fields are nullable and default to null. id
 * and waitTimeForPrintCmdInSec default to 0 and isDynamicImageEnabled to false, so they are never
 * null. Only the constructor parameters take part in equals, hashCode, toString and copy.
 */
package com.dordefen.menupilot.data.model.entitymodel

import com.google.gson.annotations.SerializedName

/**
 * The location's app settings: one row of the UserConfiguration table and of the server's settings rows.
 * The constructor follows the table's column order, as the DAO implementations call it.
 */
data class UserConfiguration(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("RequiredId") var requiredId: Boolean? = null,
    @SerializedName("AdminPassword") var adminPassword: String? = null,
    @SerializedName("LabelPrintWarning") var labelPrintWarning: Int? = null,
    @SerializedName("LocationId") var locationId: String? = null,
    @SerializedName("ManagerOnDuty") var managerOnDuty: String? = null,
    @SerializedName("LayoutTypeId") var layoutTypeId: Int? = null,
    @SerializedName("LocationAddress") var locationAddress: String? = null,
    @SerializedName("CreatedBy") var createdBy: String? = null,
    @SerializedName("CreatedDateTime") var createdDateTime: String? = null,
    @SerializedName("ModifiedBy") var modifiedBy: String? = null,
    @SerializedName("ModifiedDateTime") var modifiedDateTime: String? = null,
    @SerializedName("IsDeleted") var isDeleted: Boolean? = null,
    @SerializedName("AnnouncementSyncMinutes") var announcementSyncMinutes: String? = null,
    @SerializedName("EmergencyUnlockCount") var emergencyUnlockCount: Int? = null,
    @SerializedName("EmergencyUnlockCountReset") var emergencyUnlockCountReset: Boolean? = null,
    @SerializedName("UserInitialsDefaultTime") var userInitialsDefaultTime: Int? = null,
    @SerializedName("WarningLabelThresholdCount") var warningLabelThresholdCount: Int? = null,
    @SerializedName("IsAnnouncementEnable") var isAnnouncementEnable: Boolean? = null,
    @SerializedName("IsRequiredAdminPassword") var isRequiredAdminPassword: Boolean? = null,
    @SerializedName("RequiredAdminPasswordBackup") var requiredAdminPasswordBackup: Boolean? = null,
    @SerializedName("DefaultAppLanguage") var defaultAppLanguage: Int? = null,
    @SerializedName("NumberFormat") var numberFormat: String? = null,
    @SerializedName("EnableErrorLog") var enableErrorLog: Boolean? = null,
    @SerializedName("SyncDialogAppear") var syncDialogAppear: Boolean? = null,
    @SerializedName("SyncInstructions") var syncInstructions: Boolean? = null,
    @SerializedName("WarningLabelThresholdCountInches") var warningLabelThresholdCountInches: Int? = null,
    @SerializedName("FormatText") var formatText: Boolean? = null,
    @SerializedName("StoreNo") var storeNo: String? = null,
    @SerializedName("EnableUSB") var enableUSB: Boolean? = null,
    @SerializedName("WaitTimeForPrintCmdInSec") var waitTimeForPrintCmdInSec: Int = 0,
    @SerializedName("SyncBarcodeAndPrice") var syncBarcodeAndPrice: Boolean? = null,
    @SerializedName("PhoneNumber") var phoneNumber: String? = null,
    @SerializedName("Matt85Firmware") var matt85Firmware: String? = null,
    @SerializedName("Matt77Firmware") var matt77Firmware: String? = null,
    @SerializedName("QrParam") var qrParam: String? = null,
    @SerializedName("ValidateFirmware") var validateFirmware: Boolean? = null,
    @SerializedName("IsUKCustomer") var isUKCustomer: Boolean? = null,
    @SerializedName("IsDynamicImageEnabled") var isDynamicImageEnabled: Boolean = false
) {
    // Read by the batch and print screens; the table has no columns for these, so a stored row leaves them null.
    @SerializedName("AutoBatchEnabled") var autoBatchEnabled: Boolean? = null
    // Fields declared in the class body, like this one and autoBatchEnabled, are left out of the
    // data-class members: copy() resets them to null and equals ignores them.
    @SerializedName("IsEmergencyMode") var isEmergencyMode: Boolean? = null
}
