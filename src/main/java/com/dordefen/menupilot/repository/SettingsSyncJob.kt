/*
 * Runs a settings sync as a coroutine body that starts three sync steps side by side in the
 * caller's scope. create copies the captured arguments into a fresh instance and stores the scope,
 * and invoke then runs that instance. All three steps get the same error holder and repository, so
 * any result they record lands in one shared place.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dordefen.menupilot.repository

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The captured arguments are passed unchanged to every step, and the error reference is shared
 * rather than copied.
 */
internal class SettingsSyncJob(
    private val error: Ref.ObjectRef<SyncError>,
    private val repository: SynRepository,
    private val arg1: String?,
    private val arg2: String?,
    private val arg3: String?,
    continuation: Continuation<Unit>?,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Set only by create, so invokeSuspend must never run on an instance that did not come from
     * create.
     */
    private lateinit var scope: CoroutineScope


    /**
     * Returns Unit right after launching, without waiting; each step runs as its own child of
     * scope, and a null argument throws NullPointerException inside that step's coroutine only.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        scope.launch {
            settingsSyncJobStep1(error, repository, arg1!!, arg2!!, arg3!!)
        }
        scope.launch {
            settingsSyncJobStep2(error, repository, arg1!!, arg2!!, arg3!!)
        }
        scope.launch {
            settingsSyncJobStep3(error, repository, arg1!!, arg2!!, arg3!!)
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val job = SettingsSyncJob(error, repository, arg1, arg2, arg3, completion as Continuation<Unit>?)
        job.scope = value as CoroutineScope
        return job
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as SettingsSyncJob).invokeSuspend(Result.success(Unit))
    }
}
