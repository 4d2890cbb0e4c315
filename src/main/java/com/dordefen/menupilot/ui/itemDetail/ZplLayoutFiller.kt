/*
 * Turns a label layout into printable ZPL for one item: values from the item, stage, nutrition
 * data and custom fields replace the layout's tokens, RTPQ is tagged with index, the result goes
 * into zplHolder, and the layout's variable markers are collected into printParams for
 * zplPreparationFailed to act on.
 */
package com.dordefen.menupilot.ui.itemDetail

import android.content.Context
import android.util.Log
import com.dordefen.menupilot.data.model.entitymodel.Item
import com.dordefen.menupilot.data.model.entitymodel.PrepStage
import com.dordefen.menupilot.data.model.queryModel.QMLayoutWithPrinterMapping
import com.dordefen.menupilot.model.PrintParam
import kotlin.jvm.internal.Ref
import org.apache.commons.lang3.StringUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

internal suspend fun ItemDetailPrintFragment.fillZplLayout(
    zplHolder: Ref.ObjectRef<String?>,
    context: Context,
    mapping: QMLayoutWithPrinterMapping?,
    stage: PrepStage?,
    item: Item,
    index: Int,
) {
    val nutritionInfo = itemDetailViewModel.nutritionInfo
    val itemUkData = itemDetailViewModel.itemUkData
    val userConfiguration = userConfiguration
    val layoutId = layoutId
    var dynamicImage = itemDetailViewModel.arucoDynamicImage

    // A null mapping leaves zplHolder null, which is later reported as a layout error, and leaves
    // printParams untouched.
    if (mapping == null) {
        zplHolder.element = null
    }
    else {
        Log.d("TAG", "prepareHTMLLayout: appDb:" + printViewModel.appDatabase)
        val customFields = printViewModel.appDatabase.customFieldsDao().getByItemId(item.id)
        val arrayOfTokens = printViewModel.buildTokens( customFields)
        val arrayOfValues =
            printViewModel.buildValues(
                context, item, stage, nutritionInfo, itemUkData, userConfiguration,
                customFields, layoutId, layoutData = mapping, isNormalMode = false, arucoData = dynamicImage
            )
        printViewModel.printParams.clear()

        // replaceEach pairs tokens and values by position and does not rescan inserted values.
        var zpl = StringUtils.replaceEach(mapping.labelZPL, arrayOfTokens, arrayOfValues)

        /// Replacing new RTPQ
        zpl = zpl.replace("RTPQ", "RTPQ$index")
        zplHolder.element = zpl
        // For variable3@^FX"Best before|date"^FS the groups are 3, Best before and date; group 2
        // may itself contain '|', and the split falls at the last one.
        val pat = Pattern.compile("variable([0-9]*)@\\^FX\\\"([\\w\\s\\$\\&\\+\\,\\:\\;\\=\\?\\@\\#\\|\\'\\<\\>\\.\\-\\^\\*\\(\\)\\%\\!]*)\\|(\\w*)\\\"\\^FS\\.*")
        val matcher: Matcher = pat.matcher(zpl)
        printViewModel.printParams.clear()
        while (matcher.find()) {
            val param = PrintParam(matcher.group(1), matcher.group(2), matcher.group(3))
            printViewModel.printParams.add(param)
        }
    }
}
