package com.dordefen.menupilot.data.model.entitymodel

import com.google.gson.annotations.SerializedName

/**
 * A preparation stage of an item, with its start delay and expiry. rowId is the local key.
 * The constructor follows the table's column order, as the DAO implementations call it.
 */
data class PrepStage(
    @SerializedName("RowId") @JvmField var rowId: Int = 0,
    @SerializedName("Id") var id: Int? = null,
    @SerializedName("PrepStage") var prepStage: String? = null,
    @SerializedName("ItemId") var itemId: String? = null,
    @SerializedName("StartDelayDays") var startDelayDays: Int? = null,
    @SerializedName("ExpiryDays") var expiryDays: Int? = null,
    @SerializedName("ExpiryHours") var expiryHours: Int? = null,
    @SerializedName("ExpiryMins") var expiryMins: Int? = null,
    @SerializedName("CreatedBy") var createdBy: String? = null,
    @SerializedName("CreatedDateTime") var createdDateTime: String? = null,
    @SerializedName("ModifiedBy") var modifiedBy: String? = null,
    @SerializedName("ModifiedDateTime") var modifiedDateTime: String? = null,
    @SerializedName("IsDeleted") @get:JvmName("getIsDeleted") var isDeleted: Boolean? = null,
    @SerializedName("StartDelayHours") var startDelayHours: Int? = null,
    @SerializedName("StartDelayMins") var startDelayMins: Int? = null,
    @SerializedName("StartTimeMessage") var startTimeMessage: String? = null,
    @SerializedName("EndTimeMessage") var endTimeMessage: String? = null,
    @SerializedName("LocationPermissionRemoved") var locationPermissionRemoved: Int? = null
)
