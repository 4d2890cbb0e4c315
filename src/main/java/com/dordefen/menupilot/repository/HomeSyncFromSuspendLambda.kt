/*
 * Coroutine body for the relogin launched by HomeSyncFromCallback: it calls
 * repository.performRelogin and stores the returned SyncError in errorRef, where the job's
 * completion handler reads it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dordefen.menupilot.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref

internal class HomeSyncFromSuspendLambda(

    private val errorRef: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository,
    completion: Continuation<Any?>?,

    ) : SuspendLambda(
    2,
    completion,

    ), (Any?, Any?) -> Any? {

    override fun invokeSuspend(result: Result<Any?>): Any? {

        // Rethrows a failure the coroutine was started with.
        result.getOrThrow()

        // performRelogin is called as a plain function, so this body has no suspension point and
        // finishes in one step.
        errorRef.element = repository.performRelogin()

        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {

        return HomeSyncFromSuspendLambda(
            errorRef,
            repository,
            completion as Continuation<Any?>?,

            ) as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {

        // Builds a fresh instance for the given continuation and starts it with a success value.
        return (create(p1, p2 as Continuation<*>)

                as HomeSyncFromSuspendLambda).invokeSuspend(Result.success(Unit))
    }
}
