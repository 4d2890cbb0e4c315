/*
 * Gson-mapped batch line that links a batch name to an item, with a count, print type, deletion
 * flag and timestamps. Every field is nullable and starts null, so any key absent from the JSON
 * stays null. The @SerializedName keys must match the JSON spelling exactly, including the
 * lowercase "modifiedDateTime". toString, equals and hashCode all cover the same thirteen fields,
 * private ones included, so two rows are equal only when every field matches.
 */
package com.dordefen.menupilot.data.model.responsemodel

import com.google.gson.annotations.SerializedName

class  BatchItem {

    @SerializedName("Id")
    val id: String? = null

    @SerializedName("BatchName")
    val batchName: String? = null

    @SerializedName("ITEMID")
    val iTEMID: String? = null

    @SerializedName("ITEMNAME")
    val iTEMNAME: String? = null

    @SerializedName("Count")
    val count: Int? = null

    @SerializedName("IsDeleted")
    val isDeleted: Boolean? = null

    @SerializedName("PrintType")
    val printType: String? = null

    /**
     * Mapped from "TotItems", not from the "TotalItems" key used by BatchResponseDownload.
     */
    @SerializedName("TotItems")
    private val totItems: Int? = null

    @SerializedName("AppLanguageId")
    val appLanguageId: Int? = null

    @SerializedName("LocationPermissionRemoved")
    val locationPermissionRemoved: Int? = null

    @SerializedName("CreatedDateTime")
    private val CreatedDateTime: Long? = null

    @SerializedName("modifiedDateTime")
    private val modifiedDateTime: Long? = null

    @SerializedName("Batch2ItemID")
    private val Batch2ItemID: String? = null

    override fun toString(): String {
        return "BatchItem(id=$id, batchName=$batchName, iTEMID=$iTEMID, iTEMNAME=$iTEMNAME, count=$count, isDeleted=$isDeleted, printType=$printType, totItems=$totItems, appLanguageId=$appLanguageId, locationPermissionRemoved=$locationPermissionRemoved, CreatedDateTime=$CreatedDateTime, modifiedDateTime=$modifiedDateTime, Batch2ItemID=$Batch2ItemID)"
    }

    /**
     * Compares all thirteen fields, including the private ones that no caller can read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchItem) return false
        if (id != other.id) return false
        if (batchName != other.batchName) return false
        if (iTEMID != other.iTEMID) return false
        if (iTEMNAME != other.iTEMNAME) return false
        if (count != other.count) return false
        if (isDeleted != other.isDeleted) return false
        if (printType != other.printType) return false
        if (totItems != other.totItems) return false
        if (appLanguageId != other.appLanguageId) return false
        if (locationPermissionRemoved != other.locationPermissionRemoved) return false
        if (CreatedDateTime != other.CreatedDateTime) return false
        if (modifiedDateTime != other.modifiedDateTime) return false
        if (Batch2ItemID != other.Batch2ItemID) return false
        return true
    }

    /**
     * Starts from id's hash (0 when null) and folds in each following field as 31 * result + its
     * hash, in the order equals compares them; e.g. with id null and batchName "A", the first two
     * steps give 31 * 0 + "A".hashCode() = 65.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (batchName?.hashCode() ?: 0)
        result = 31 * result + (iTEMID?.hashCode() ?: 0)
        result = 31 * result + (iTEMNAME?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        result = 31 * result + (isDeleted?.hashCode() ?: 0)
        result = 31 * result + (printType?.hashCode() ?: 0)
        result = 31 * result + (totItems?.hashCode() ?: 0)
        result = 31 * result + (appLanguageId?.hashCode() ?: 0)
        result = 31 * result + (locationPermissionRemoved?.hashCode() ?: 0)
        result = 31 * result + (CreatedDateTime?.hashCode() ?: 0)
        result = 31 * result + (modifiedDateTime?.hashCode() ?: 0)
        result = 31 * result + (Batch2ItemID?.hashCode() ?: 0)
        return result
    }

}
