/*
 * Reads the locally added categories from the database, copies each into a request object, and
 * uploads the whole list in one call unless the shared result already holds a login error. The
 * upload's error is written to the shared result only while it still reads SUCCESS, so an error
 * recorded there earlier is kept.
 */
package com.dordefen.menupilot.repository

import com.dordefen.menupilot.data.model.entitymodel.Category
import com.dordefen.menupilot.model.CategoryRequest
import kotlin.jvm.internal.Ref

suspend fun uploadCategories(
    repository: SynRepository,
    userName: String,
    loginId: String,
    locationId: Int,
    token: String,
    result: Ref.ObjectRef<SyncError>
) {
    val categories = ArrayList<CategoryRequest>()
    val categoryDetails = ArrayList<Category>()

    categoryDetails.addAll(repository.appDatabase.categoryDao().getLocallyAddedCategories())
    categoryDetails.forEach { category ->
        val categoryRequest = CategoryRequest()
        categoryRequest.name = category.name
        categoryRequest.id = category.id
        // isDeleted is nullable here, and a null value counts as not deleted.
        categoryRequest.isDeleted = category.isDeleted == true
        categoryRequest.createdBy = category.createdBy
        categoryRequest.rowVersion = category.rowVersion
        categoryRequest.createdDateTime = category.createdDateTime
        categoryRequest.tenantId = category.tenantId
        // These !! reads throw if status, isPublished, isLocationPermissionRemoved or
        // categoryIsLocallyAdded is null, and that ends the whole function before anything is
        // uploaded.
        categoryRequest.status = category.status!!
        categoryRequest.locationId = category.locationId
        categoryRequest.modifiedDateTime = category.modifiedDateTime
        categoryRequest.isPublished = category.isPublished!!
        categoryRequest.modifiedBy = category.modifiedBy
        categoryRequest.altLanguage = category.altLanguage
        categoryRequest.color = category.color
        categoryRequest.printTemplateId = category.printTemplateId
        categoryRequest.categoryTypeId = category.categoryTypeId
        categoryRequest.locationPermissionRemoved = category.isLocationPermissionRemoved!!
        categoryRequest.categoryIsLocallyAdded =
            category.categoryIsLocallyAdded!!

        // Rebuilds the language id by parsing its string form, and a null id stays null.
        categoryRequest.appLanguageId = category.appLanguageId?.let { Integer.valueOf(it.toString()) }
        categories.add(categoryRequest)
    }

    // This check comes after the mapping, so the database read and the copying still happen when a
    // login error is already recorded.
    if (result.element == SyncError.LOGIN_ERROR) {
        return
    }

    // Nothing skips this call when the list is empty, so an empty list is still sent.
    val error = repository.uploadCategory(loginId, categories, locationId, token)
    if (result.element == SyncError.SUCCESS && error != null) {
        result.element = error
    }

}
