/*
 * Builds one ItemRequest per locally changed item and sends the whole list through uploadItem in
 * one call. Most entity fields are copied behind a guard. String fields are skipped when null or
 * empty, and the others are skipped when MPUtils.isBlankOrZero flags their string form. A skipped
 * field keeps the request's default value. Percent values are parsed to Float along the way. As in
 * the other upload steps, the shared result reference suppresses the upload after a LOGIN_ERROR
 * and keeps any earlier non-success outcome.
 */
package com.dordefen.menupilot.repository

import com.dordefen.MPUtils
import com.dordefen.menupilot.model.ItemRequest
import kotlin.jvm.internal.Ref

internal suspend fun SynRepository.uploadItemsStep(
    result: Ref.ObjectRef<SyncError>,
    accessToken: String,
    retryCount: Int,
    locationId: String
) {
    val itemRequest = mutableListOf<ItemRequest>()
    // Every returned item is sent in full, not just its changed fields. When nothing is returned,
    // uploadItem still receives an empty list unless a login error was recorded.
    appDatabase.itemDao().getLocallyChangedItems().forEach { it ->
        val items = ItemRequest()
        items.name = it.name
        items.category = it.category
        items.printMessage = it.printMessage
        items.expire1Message = it.expire1Message
        // The guard checks toString() of the value. For a null field that string is the text
        // "null", so whether a null gets through depends on how isBlankOrZero treats that text.
        if (!MPUtils.isBlankOrZero(it.expire1Days.toString())) {
            // If the stored value is text, a non-numeric one throws NumberFormatException here and
            // aborts the step before anything is uploaded.
            items.expire1Days = it.expire1Days?.toInt()
        }
        if (!MPUtils.isBlankOrZero(it.expire1Hours.toString())) {
            items.expire1Hours = it.expire1Hours?.toInt()
        }
        if (!MPUtils.isBlankOrZero(it.expire1Mins.toString())) {
            items.expire1Mins = it.expire1Mins?.toInt()
        }
        // expire1Message is copied as it is, but expire2Message is copied only when non-empty, so
        // an empty second message leaves the request field at its default.
        if (!it.expire2Message.isNullOrEmpty()) {
            items.expire2Message = it.expire2Message
        }
        if (!MPUtils.isBlankOrZero(it.expire2Days.toString())) {
            items.expire2Days = it.expire2Days?.toInt()
        }
        if (!MPUtils.isBlankOrZero(it.expire2Hours.toString())) {
            items.expire2Hours = it.expire2Hours?.toInt()
        }
        if (!MPUtils.isBlankOrZero(it.expire2Mins.toString())) {
            items.expire2Mins = it.expire2Mins?.toInt()
        }
        // expire2EOD and servingSize are copied without a check, nulls included.
        items.expire2EOD = it.expire2EOD
        items.servingSize = it.servingSize

        if (!MPUtils.isBlankOrZero(it.servingsPerContainer.toString())) {
            items.servingsPerContainer = it.servingsPerContainer?.toInt()
        }
        if (!MPUtils.isBlankOrZero(it.allergens.toString())) {
            items.allergens = it.allergens
        }
        if (!MPUtils.isBlankOrZero(it.ingredientsZpl.toString())) {
            items.ingredientsZpl = it.ingredientsZpl
        }
        // A percent string becomes a Float only when non-empty. For example, "12.5" yields 12.5f,
        // an empty string leaves the field unset, and text such as "n/a" throws
        // NumberFormatException.
        if (!it.totalFatPercent.isNullOrEmpty()) {
            items.totalFatPercent = it.totalFatPercent?.toFloat()
        }
        if (!it.totalFatGrams.isNullOrEmpty()) {
            items.totalFatGrams = it.totalFatGrams
        }
        if (!it.saturatedPercent.isNullOrEmpty()) {
            items.saturatedPercent = it.saturatedPercent?.toFloat()
        }
        if (!it.saturatedFatGrams.isNullOrEmpty()) {
            items.saturatedFatGrams = it.saturatedFatGrams
        }
        if (!it.cholesterolPercent.isNullOrEmpty()) {
            items.cholesterolPercent = it.cholesterolPercent?.toFloat()
        }
        // The gram amounts for cholesterol, trans fat, sodium, carbs, fiber, sugars and protein
        // pass through unchanged, with no emptiness check.
        items.cholesterolGrams = it.cholesterolGrams
        items.transFatGrams = it.transFatGrams
        if (!it.sodiumPercent.isNullOrEmpty()) {
            items.sodiumPercent = it.sodiumPercent?.toFloat()
        }
        items.sodiumGrams = it.sodiumGrams
        if (!it.totalCarbsPercent.isNullOrEmpty()) {
            items.totalCarbsPercent = it.totalCarbsPercent?.toFloat()
        }
        items.totalCarbsGrams = it.totalCarbsGrams
        if (!it.dietaryFiberPercent.isNullOrEmpty()) {
            items.dietaryFiberPercent = it.dietaryFiberPercent?.toFloat()
        }
        items.dietaryFiberGrams = it.dietaryFiberGrams
        items.sugarsGrams = it.sugarsGrams
        items.proteinGrams = it.proteinGrams
        if (!it.vitaminAPercent.isNullOrEmpty()) {
            items.vitaminAPercent = it.vitaminAPercent?.toFloat()
        }
        if (!it.vitaminCPercent.isNullOrEmpty()) {
            items.vitaminCPercent = it.vitaminCPercent?.toFloat()
        }
        if (!it.calciumPercent.isNullOrEmpty()) {
            items.calciumPercent = it.calciumPercent?.toFloat()
        }
        if (!it.ironPercent.isNullOrEmpty()) {
            items.ironPercent = it.ironPercent?.toFloat()
        }
        // Barcode, price, image path, id, category id and default prep stage are copied without
        // any guard.
        items.barcode = it.barcode
        items.price = it.price
        items.imagePath = it.imagePath
        items.id = it.id
        items.categoryId = it.categoryId
        items.defaultPrepStageId = it.defaultPrepStageId
        // The flags isEditable, isDeleted, status and isExported go through isBlankOrZero on their
        // string form. Any value that helper flags leaves the flag at the request default.
        if (!MPUtils.isBlankOrZero(it.isEditable.toString())) {
            items.isEditable = it.isEditable
        }
        if (!MPUtils.isBlankOrZero(it.isDeleted.toString())) {
            items.isDeleted = it.isDeleted
        }
        if (!MPUtils.isBlankOrZero(it.status.toString())) {
            items.status = it.status
        }
        if (!MPUtils.isBlankOrZero(it.isExported.toString())) {
            items.isExported = it.isExported
        }
        if (!it.nutriticsId.isNullOrEmpty()) {
            items.nutriticsId = it.nutriticsId
        }
        if (!it.nutriticsCode.isNullOrEmpty()) {
            items.nutriticsCode = it.nutriticsCode
        }
        if (!MPUtils.isBlankOrZero(it.layoutId.toString())) {
            items.layoutId = it.layoutId
        }
        if (!it.netWeight.isNullOrEmpty()) {
            items.netWeight = it.netWeight
        }
        if (!it.freeSugarsPercent.isNullOrEmpty()) {
            items.freeSugarsPercent = it.freeSugarsPercent?.toFloat()
        }
        if (!MPUtils.isBlankOrZero(it.isFav.toString())) {
            items.isFav = it.isFav
        }
        if (!MPUtils.isBlankOrZero(it.calories.toString())) {
            items.calories = it.calories
        }
        if (!MPUtils.isBlankOrZero(it.ironMgrams.toString())) {
            items.ironMgrams = it.ironMgrams
        }
        if (!MPUtils.isBlankOrZero(it.potassiumPercent.toString())) {
            // potassiumPercent is checked with isBlankOrZero instead of the empty check used for
            // the other percents. A value that passes the guard must still parse as a Float.
            items.potassiumPercent = it.potassiumPercent?.toFloat()
        }
        if (!it.potassiumMGrams.isNullOrEmpty()) {
            items.potassiumMGrams = it.potassiumMGrams
        }
        if (!it.saltPercent.isNullOrEmpty()) {
            items.saltPercent = it.saltPercent?.toFloat()
        }
        if (!it.calciumMgrams.isNullOrEmpty()) {
            items.calciumMgrams = it.calciumMgrams
        }
        if (!MPUtils.isBlankOrZero(it.caloriesFromFat.toString())) {
            items.caloriesFromFat = it.caloriesFromFat
        }
        // calciumGrams is copied without a guard, unlike calciumMgrams above.
        items.calciumGrams = it.calciumGrams
        if (!MPUtils.isBlankOrZero(it.solubleFiberGrams.toString())) {
            items.solubleFiberGrams = it.solubleFiberGrams
        }
        if (!MPUtils.isBlankOrZero(it.addedSugarsPercent.toString())) {
            items.addedSugarsPercent = it.addedSugarsPercent?.toFloat()
        }
        if (!MPUtils.isBlankOrZero(it.addedSugarsGrams.toString())) {
            items.addedSugarsGrams = it.addedSugarsGrams
        }
        if (!MPUtils.isBlankOrZero(it.categoryCode.toString())) {
            items.categoryCode = it.categoryCode
        }
        // The category name is set here first, so the override check further down can replace it.
        items.categoryName = it.categoryName
        if (!MPUtils.isBlankOrZero(it.locationPermissionRemoved.toString())) {
            items.locationPermissionRemoved = it.locationPermissionRemoved
        }
        if (!MPUtils.isBlankOrZero(it.subCategoryId.toString())) {
            items.subCategoryId = it.subCategoryId
        }
        if (!MPUtils.isBlankOrZero(it.totalFatDailyValue.toString())) {
            items.totalFatDailyValue = it.totalFatDailyValue
        }
        // The override, when set, replaces the category name copied above
        if (!MPUtils.isBlankOrZero(it.categoryNameOverride.toString())) {
            items.categoryName = it.categoryNameOverride
        }
        itemRequest.add(items)
    }
    // Skip the upload once a login error has been recorded
    if (result.element == SyncError.LOGIN_ERROR) return

    // The whole list goes out in one call. A non-null return is treated as this step's remote
    // error.
    val remoteError = uploadItem(accessToken, itemRequest, retryCount, locationId)
    // Only a SUCCESS outcome is replaced, so this step does not overwrite an error recorded by an
    // earlier step.
    if (result.element == SyncError.SUCCESS && remoteError != null) {
        result.element = remoteError
    }
}
