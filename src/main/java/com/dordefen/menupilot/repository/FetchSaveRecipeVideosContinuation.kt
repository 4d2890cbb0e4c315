/*
 * Continuation for SynRepository.fetchSaveRecipeVideos: on resume, invokeSuspend stores the
 * outcome, flags label and calls that method again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dordefen.menupilot.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FetchSaveRecipeVideosContinuation(

    private val repository: SynRepository,
    continuation: Continuation<Any?>?,

    ) : ContinuationImpl(continuation) {

    var owner: SynRepository? = null

    var token: String? = null

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR sets the sign bit to mark the next call as a resume and keeps the step number in the
        // low bits, so label 3 becomes Int.MIN_VALUE or 3.
        label = label or Int.MIN_VALUE

        return (repository::fetchSaveRecipeVideos as (String?, String?, Int, String?, String?, Continuation<Any?>) -> Any?)(
            null,
            null,
            0,
            null,
            null,
            this
        )
    }
}
