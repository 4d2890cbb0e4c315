package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only instructionId and downloadedHtmlText are var and may change after construction; as a data
 * class, equality also compares downloadedHtmlText, so reassigning it changes equals and hashCode.
 */
@Parcelize
data class RecipeInstruction(
    @b_2("InstructionId")
    var instructionId: Int,

    @b_2("InstructionTitle")
    val instructionTitle: String?,

    @b_2("InstructionDescription")
    val instructionDescription: String?,

    @b_2("TopicTitle")
    val topicTitle: String?,

    @b_2("TopicId")
    val topicId: Int?,

    @b_2("CreatedBy")
    val createdBy: String?,

    @b_2("CreatedDateTime")
    val createdDateTime: String?,

    @b_2("ModifiedBy")
    val modifiedBy: String?,

    @b_2("ModifiedDateTime")
    val modifiedDateTime: String?,

    @b_2("LocationId")
    val locationId: String?,

    @b_2("HTMLText")
    val hTMLText: String?,

    @b_2("LocationPermissionRemoved")
    val locationPermissionRemoved: Int?,
    @b_2("DownloadedHtmlText")
    var downloadedHtmlText: String?
) : Parcelable
