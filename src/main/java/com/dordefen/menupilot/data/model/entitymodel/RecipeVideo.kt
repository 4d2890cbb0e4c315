/*
 * Gson decodes each video record from JSON through the @SerializedName keys, and @Parcelize
 * supplies the Parcelable implementation.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * All thirteen properties are read-only, and only videoId is non-null. The separate keys VideoURL
 * and VideoURL_ID fill videoURL and videoURLID, and data class equality compares every property.
 */
@Parcelize
data class RecipeVideo(
    @SerializedName("VideoId")
    val videoId: Int,

    @SerializedName("VideoTitle")
    val videoTitle: String?,

    @SerializedName("VideoKeyword")
    val videoKeyword: String?,

    @SerializedName("VideoURL")
    val videoURL: String?,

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

    @SerializedName("VideoURL_ID")
    val videoURLID: String?,

    @SerializedName("LocationPermissionRemoved")
    val locationPermissionRemoved: Int?
) : Parcelable
