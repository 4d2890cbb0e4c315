/*
 * Coroutine body that runs repository.fetchSaveItemRecipe as one step of the home sync and folds
 * its SyncError into the shared errorRef. It is a two-state machine in label: state 0 checks
 * errorRef and makes the call, and state 1 takes the value handed back when a suspended call
 * resumes. The shared refs urlRef and intRef are read when the call is made, not when the lambda
 * is built.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dordefen.menupilot.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

internal class HomeSyncJob10Lambda(

    private val errorRef: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository,
    private val instanceId: String,
    private val urlRef: Ref.ObjectRef<String>,
    private val intRef: Ref.IntRef,
    private val text1: String,
    private val text2: String,
    completion: Continuation<Any?>?,

    ) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {

        val suspendResult: Any?

        when (label) {

            0 -> {

                result.getOrThrow()

                // A LOGIN_ERROR already in errorRef skips this fetch entirely.
                if (errorRef.element == SyncError.LOGIN_ERROR) {
                    return Unit
                }

                // label moves to 1 before the call, so a later resume enters the second branch.
                label = 1

                suspendResult = (repository::fetchSaveItemRecipe as (String, String, Int, String, String, Continuation<Any?>) -> Any?)(
                    instanceId,
                    urlRef.element,
                    intRef.element,
                    text1,
                    text2,
                    this
                )

                if (suspendResult === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) {
                    return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                }
            }

            1 -> {

                // The first getOrThrow rethrows a failed resume; the second unwraps the SyncError.
                result.getOrThrow()

                suspendResult = result.getOrThrow()
            }

            else -> {

                throw IllegalStateException(

                    "call to 'resume' before 'invoke' with coroutine"
                )
            }
        }

        val result =
            suspendResult as SyncError

        // Only the first non-success error is kept: if errorRef already holds API_ERROR, this
        // result cannot replace it.
        if (errorRef.element == SyncError.SUCCESS) {

            errorRef.element = result
        }

        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {

        // create copies every captured value into a new instance tied to the given completion,
        // with label back at 0.
        return HomeSyncJob10Lambda(
            errorRef,
            repository,
            instanceId,
            urlRef,
            intRef,
            text1,
            text2,
            completion as Continuation<Any?>?
        )
                as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {

        return (create(p1, p2 as Continuation<*>) as HomeSyncJob10Lambda).invokeSuspend(Result.success(Unit))
    }
}
