/*
 * Gson fills each constructor property from the JSON key named in its @SerializedName. @Parcelize
 * generates the Parcelable code, so a parsed instruction can be passed in an Intent or Bundle.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Only instructionId and downloadedHtmlText are var, so only these two can be reassigned after
 * parsing. Because this is a data class, equals, hashCode and copy cover all thirteen properties.
 */
@Parcelize
data class RecipeInstruction(
    @SerializedName("InstructionId")
    var instructionId: Int,

    @SerializedName("InstructionTitle")
    val instructionTitle: String?,

    @SerializedName("InstructionDescription")
    val instructionDescription: String?,

    @SerializedName("TopicTitle")
    val topicTitle: String?,

    @SerializedName("TopicId")
    val topicId: Int?,

    @SerializedName("CreatedBy")
    val createdBy: String?,

    @SerializedName("CreatedDateTime")
    val createdDateTime: String?,

    @SerializedName("ModifiedBy")
    val modifiedBy: String?,

    @SerializedName("ModifiedDateTime")
    val modifiedDateTime: String?,

    @SerializedName("LocationId")
    val locationId: String?,

    @SerializedName("HTMLText")
    val hTMLText: String?,

    @SerializedName("LocationPermissionRemoved")
    val locationPermissionRemoved: Int?,
    @SerializedName("DownloadedHtmlText")
    var downloadedHtmlText: String?
) : Parcelable
