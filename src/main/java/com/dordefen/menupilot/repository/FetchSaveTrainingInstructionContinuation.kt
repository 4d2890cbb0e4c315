/*
 * Continuation for SynRepository.fetchSaveTrainingInstruction: invokeSuspend stores the outcome
 * passed on resume, sets the sign bit of label and calls the method again with this object, whose
 * fields carry state from one call to the next.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dordefen.menupilot.repository

import com.dordefen.menupilot.data.model.entitymodel.TrainingInstruction
import app.core.ErrorLogBuilder
import java.util.ArrayList
import java.util.Iterator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class FetchSaveTrainingInstructionContinuation(

    private val repository: SynRepository,
    continuation: Continuation<Any?>?

) : ContinuationImpl(continuation) {

    var owner: SynRepository? = null
    var token: String? = null

    /**
     * These fields hold values that must outlive a suspension, among them an iterator with its
     * current item and an index; anyFailed is a Ref, so every holder of the same Ref sees its
     * updates.
     */
    var instructions: ArrayList<TrainingInstruction>? = null
    var uploadClient: ErrorLogBuilder? = null
    var anyFailed: Ref.BooleanRef? = null
    var iterator: Iterator<TrainingInstruction>? = null
    var currentInstruction: TrainingInstruction? = null
    var savedInstruction: TrainingInstruction? = null
    var index: Int = 0

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE

        return (repository::fetchSaveTrainingInstruction as (String?, String?, Int, String?, String?, Continuation<Any?>) -> Any?)(
            null,
            null,
            0,
            null,
            null,
            this
        )
    }
}
