/*
 * Continuation for SynRepository.fetchSaveUKData, whose plain form takes four values before the
 * continuation; on resume it stores the outcome, flags label and calls the method again with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dordefen.menupilot.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchSaveUKDataContinuation(

    private val repository: SynRepository,
    continuation: Continuation<Any?>?

) : ContinuationImpl(continuation) {

    var owner: SynRepository? = null

    var token: String? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR keeps the step number in the low bits while setting the sign bit.
        label = label or Int.MIN_VALUE

        return (repository::fetchSaveUKData as (String?, String?, Int, String?, Continuation<Any?>) -> Any?)(
            null,
            null,
            0,
            null,
            this
        )
    }
}
