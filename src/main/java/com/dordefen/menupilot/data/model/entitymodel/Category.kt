package com.dordefen.menupilot.data.model.entitymodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import ui2.LabelProvider

/**
 * A menu category: one row of the Category table and of the server's category rows.
 * The constructor follows the table's column order, as the DAO implementations call it; groupCategory
 * and title are the category list's (no columns): a group folds "Parent::Child" names under Parent.
 */
@Parcelize
data class Category @JvmOverloads constructor(
    @SerializedName("Id") var id: String? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Color") var color: String? = null,
    @SerializedName("PrintTemplateId") var printTemplateId: String? = null,
    @SerializedName("AltLanguage") var altLanguage: String? = null,
    @SerializedName("Status") var status: Int? = null,
    @SerializedName("IsPublished") @get:JvmName("getIsPublished") var isPublished: Boolean? = null,
    @SerializedName("LocationId") var locationId: String? = null,
    @SerializedName("CreatedDateTime") var createdDateTime: String? = null,
    @SerializedName("CreatedBy") var createdBy: String? = null,
    @SerializedName("ModifiedDateTime") var modifiedDateTime: String? = null,
    @SerializedName("ModifiedBy") var modifiedBy: String? = null,
    @SerializedName("TenantId") var tenantId: String? = null,
    @SerializedName("RowVersion") var rowVersion: String? = null,
    @SerializedName("IsDeleted") @get:JvmName("getIsDeleted") var isDeleted: Boolean? = null,
    @SerializedName("CategoryTypeId") var categoryTypeId: Int = 0,
    @SerializedName("IsLocationPermissionRemoved") @get:JvmName("getIsLocationPermissionRemoved") var isLocationPermissionRemoved: Int? = null,
    @SerializedName("AppLanguageId") var appLanguageId: Int? = null,
    @SerializedName("CategoryIsLocallyAdded") var categoryIsLocallyAdded: Boolean? = null,
    var groupCategory: Boolean = false,
    override var title: String = name ?: ""
) : LabelProvider(), Parcelable {
    // The batch screen's category menu fills an image address for it (no column).
    @IgnoredOnParcel
    var categoryImageName: String? = null

    fun isGroup() = groupCategory

    fun hasSubCategories() = groupCategory

    // Names come lower-cased from the parent-category query.
    fun normalizeTitle() {
        title = title.replaceFirstChar { it.titlecase() }
    }
}
