package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field but id is nullable; isDeleted is a Boolean?, so null must be checked separately from
 * false.
 */
@Parcelize
data class RecipeItem(
    @b_2("Id")
    val id: Int,

    @b_2("ItemId")
    val itemId: String?,

    @b_2("InstructionId")
    val instructionId: Int?,

    @b_2("CreatedBy")
    val createdBy: String?,

    @b_2("CreatedDateTime")
    val createdDateTime: String?,

    @b_2("ModifiedBy")
    val modifiedBy: String?,

    @b_2("ModifiedDateTime")
    val modifiedDateTime: String?,

    @b_2("IsDeleted")
    val isDeleted: Boolean?,

    @b_2("LocationPermissionRemoved")
    val locationPermissionRemoved: Int?
) : Parcelable
