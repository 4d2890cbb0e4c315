package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * As a data class, its equals, hashCode, toString and copy cover every constructor property,
 * private ones included. Its keys "ItemId", "ItemName" and "TotalItems" differ from BatchItem's
 * "ITEMID", "ITEMNAME" and "TotItems".
 */
data class BatchResponseDownload(
    @JsonKey("AppLanguageId")
    var appLanguageId: Int = 0,
    @JsonKey("Batch_HistoryId")
    private var batchHistoryId: Int = 0,
    @JsonKey("BatchIsLocallyAdded")
    var batchIsLocallyAdded: Boolean = false,
    @JsonKey("BatchName")
    var batchName: String,
    @JsonKey("Count")
    var count: Int = 0,
    @JsonKey("CreatedBy")
    private var createdBy: String,
    @JsonKey("CreatedDateTime")
    private var createdDateTime: Long = 0,
    @JsonKey("DeviceId")
    private var deviceId: String,
    @JsonKey("Id")
    var id: String,
    @JsonKey("IsDeleted")
    var isDeleted: Boolean = false,
    @JsonKey("ItemId")
    var itemId: String,
    @JsonKey("ItemName")
    var itemName: String,
    @JsonKey("LocationPermissionRemoved")
    var locationPermissionRemoved: Int = 0,
    @JsonKey("ModifiedBy")
    private var modifiedBy: String,
    @JsonKey("ModifiedDateTime")
    private var modifiedDateTime: Long = 0,
    @JsonKey("PrintType")
    var printType: String,
    @JsonKey("TotalItems")
    private var totalItems: Int = 0,
    @JsonKey("UserName")
    private var userName: String,
    @JsonKey("UserPin")
    private var userPin: String
)
