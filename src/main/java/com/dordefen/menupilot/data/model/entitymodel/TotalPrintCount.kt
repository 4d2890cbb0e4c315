/*
 * Gson parses each label's print total by key, and @Parcelize makes it Parcelable.
 */
package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, so instances compare by reference and have no copy().
 */
@Parcelize
class TotalPrintCount(
    @SerializedName("labelName") val labelName: String,
    @SerializedName("printedCount") val printedCount: Long,
    @SerializedName("isNormal") val isNormal: Boolean
) : Parcelable
