/*
 * Holds a full batch record as downloaded, mapped field by field from the capitalised JSON keys
 * named in @SerializedName. As a data class, its equals, hashCode, toString and copy include every
 * constructor property, private ones too. Several String parameters have no default, so there is
 * no no-argument constructor. Gson then builds instances without running the constructor, which
 * means a missing key leaves a String property null despite its non-null type.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName

data class BatchResponseDownload(
    @SerializedName("AppLanguageId")
    var appLanguageId: Int = 0,
    @SerializedName("Batch_HistoryId")
    private var batchHistoryId: Int = 0,
    @SerializedName("BatchIsLocallyAdded")
    var batchIsLocallyAdded: Boolean = false,
    @SerializedName("BatchName")
    var batchName: String,
    @SerializedName("Count")
    var count: Int = 0,
    @SerializedName("CreatedBy")
    private var createdBy: String,
    @SerializedName("CreatedDateTime")
    private var createdDateTime: Long = 0,
    @SerializedName("DeviceId")
    private var deviceId: String,
    @SerializedName("Id")
    var id: String,
    @SerializedName("IsDeleted")
    var isDeleted: Boolean = false,
    @SerializedName("ItemId")
    var itemId: String,
    @SerializedName("ItemName")
    var itemName: String,
    @SerializedName("LocationPermissionRemoved")
    var locationPermissionRemoved: Int = 0,
    @SerializedName("ModifiedBy")
    private var modifiedBy: String,
    @SerializedName("ModifiedDateTime")
    private var modifiedDateTime: Long = 0,
    @SerializedName("PrintType")
    var printType: String,
    @SerializedName("TotalItems")
    private var totalItems: Int = 0,
    @SerializedName("UserName")
    private var userName: String,
    @SerializedName("UserPin")
    private var userPin: String
)
