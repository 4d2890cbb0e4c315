/*
 * Builds a completion callback that ignores its throwable and, on the main dispatcher, passes the
 * shared validation refs to batchPrintingResult.
 */
package com.dordefen.menupilot.batch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

fun batchPrintingFailureHandler(
    isValid: Ref.BooleanRef,
    fragment: BatchDetailFragment,
    totalPrints: Ref.IntRef,
    errorMessageId: Ref.IntRef
): (Throwable?) -> Unit = {
    CoroutineScope(Dispatchers.Main).launch {
        batchPrintingResult(isValid, fragment, totalPrints, errorMessageId)
    }
}
