/*
 * Continuation for SynRepository.fetchSaveUserConfiguration: on resume it stores the outcome, sets
 * the sign bit of label and calls the method again, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dordefen.menupilot.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchSaveUserConfigurationContinuation(

    private val repository: SynRepository,
    continuation: Continuation<Any?>?

) : ContinuationImpl(continuation) {

    var owner: SynRepository? = null

    var isEnabled: Boolean = false

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {

        this.result = result
        label = label or Int.MIN_VALUE

        // Three nulls and false fill the four value parameters, and the continuation comes last.
        return (repository::fetchSaveUserConfiguration as (String?, String?, String?, Boolean, Continuation<Any?>) -> Any?)(

            null,
            null,
            null,
            false,
            this
        )
    }
}
