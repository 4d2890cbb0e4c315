package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as b_2

/**
 * Plain class: equals compares identity, not labelName or printedCount.
 */
@Parcelize
class TotalPrintCount(
    @b_2("labelName") val labelName: String,
    @b_2("printedCount") val printedCount: Long,
    @b_2("isNormal") val isNormal: Boolean
) : Parcelable
