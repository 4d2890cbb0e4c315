/*
 * Continuation for SynRepository.fetchSaveVisibilitySettings, holding only owner besides result
 * and label; on resume it stores the outcome, flags label and calls the method again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dordefen.menupilot.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchSaveVisibilitySettingsContinuation(

    private val repository: SynRepository,
    continuation: Continuation<Any?>?,

    ) : ContinuationImpl(continuation) {

    var owner: SynRepository? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE

        return (repository::fetchSaveVisibilitySettings as (String?, String?, String?, Continuation<Any?>) -> Any?)(
            null,
            null,
            null,
            this
        )
    }
}
