package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Only videoId is non-null, so every other field may be absent and needs a null check. videoURL
 * and videoURLID are independent fields.
 */
@Parcelize
data class RecipeVideo(
    @b_2("VideoId")
    val videoId: Int,

    @b_2("VideoTitle")
    val videoTitle: String?,

    @b_2("VideoKeyword")
    val videoKeyword: String?,

    @b_2("VideoURL")
    val videoURL: String?,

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

    @b_2("VideoURL_ID")
    val videoURLID: String?,

    @b_2("LocationPermissionRemoved")
    val locationPermissionRemoved: Int?
) : Parcelable
