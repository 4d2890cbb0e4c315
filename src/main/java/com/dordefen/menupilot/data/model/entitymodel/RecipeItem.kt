/*
 * Gson reads each record from JSON through the @SerializedName keys, and @Parcelize makes it
 * Parcelable.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Every property is val, so a changed record needs copy(). Only id is non-null, and isDeleted may
 * be null instead of false.
 */
@Parcelize
data class RecipeItem(
    @SerializedName("Id")
    val id: Int,

    @SerializedName("ItemId")
    val itemId: String?,

    @SerializedName("InstructionId")
    val instructionId: Int?,

    @SerializedName("CreatedBy")
    val createdBy: String?,

    @SerializedName("CreatedDateTime")
    val createdDateTime: String?,

    @SerializedName("ModifiedBy")
    val modifiedBy: String?,

    @SerializedName("ModifiedDateTime")
    val modifiedDateTime: String?,

    @SerializedName("IsDeleted")
    val isDeleted: Boolean?,

    @SerializedName("LocationPermissionRemoved")
    val locationPermissionRemoved: Int?
) : Parcelable
