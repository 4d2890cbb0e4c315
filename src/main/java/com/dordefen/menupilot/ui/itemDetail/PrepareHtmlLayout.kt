/*
 * Renders a layout's HTML template for one item. On an IO coroutine it loads the item's custom
 * fields, builds the token and value arrays with isNormalMode fixed to true, replaces every token
 * in labelContent in one pass and posts the result to htmlLayout. The call returns before
 * rendering ends. itemStatusData and stageStatusData are updated as a side effect.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.content.Context
import android.util.Log
import com.dordefen.menupilot.data.model.entitymodel.ArucoCodeDynamicImage
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.ItemUKData
import com.dordefen.menupilot.data.model.entitymodel.NutritionInfo
import com.dordefen.menupilot.data.model.entitymodel.PrepStage
import com.dordefen.menupilot.data.model.entitymodel.UserConfiguration
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils

internal fun ItemDetailPrintViewModel.prepareHTMLLayout(
    context: Context,
    item: Item,
    stage: PrepStage?,
    nutritionInfo: NutritionInfo?,
    ukInfo: ItemUKData?,
    userPlanConfig: UserConfiguration,
    printTimestamp: Long?,
    layoutData: QMLayoutWithPrinterMapping,
    arucoData: ArucoCodeDynamicImage?
) {
    CoroutineScope(Dispatchers.IO).launch {
        Log.d("TAG", "prepareHTMLLayout: appDb:${appDatabase}")
        // The same list goes to both builders so the appended labels and values line up.
        val customFields = appDatabase.customFieldsDao().getByItemId(item.id)
        val templateTokens = buildTokens(customFields = customFields)
        val tokenValuesList = buildValues(
            context = context,
            item = item,
            stage = stage,
            nutritionInfo = nutritionInfo,
            ukInfo = ukInfo,
            userPlanConfig = userPlanConfig,
            customFields = customFields,
            printTimestamp = printTimestamp,
            layoutData = layoutData,
            isNormalMode = true,
            arucoData = arucoData
        )

        printParams.clear()
        // replaceEach substitutes by position in a single pass and does not search inserted values
        // again. Both arrays must have the same length.
        val htmlLayoutRendered = StringUtils.replaceEach(
            layoutData.labelContent,
            templateTokens,
            tokenValuesList
        )
        htmlLayout.postValue(htmlLayoutRendered)
    }
}
