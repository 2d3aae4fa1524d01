/*
 * Runs a two-step coroutine for the settings executor. First it calls clearAll on the sync
 * interactor; then it asks the module settings interactor for isSyncFileEnabled and dispatches the
 * answer as a SyncFileEnabled result. The label field records where to resume: 0 starts from
 * scratch, 1 continues after clearAll, and 2 continues with the flag value. The executor is saved
 * before the second call so the label 2 branch can find it. Each invoke builds a fresh instance
 * through create, so a running instance is never restarted.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.ixvelin.union.moduleSettings.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.ixvelin.union.moduleSettings.domain.ModuleSettingsInteractor
import ru.ixvelin.union.syncAll.domain.SyncAllInteractor

private class ExecuteIntentLambda(
    private val factory: ModuleSettingsStoreFactory,
    private val executorOuter: ModuleSettingsStoreFactory.ModuleSettingsExecutor,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Continuation<Unit>) -> Any? {
    var label: Int = 0
    /**
     * Holds the executor across the isSyncFileEnabled suspension so the label 2 branch can read it
     * back.
     */
    var savedExecutor: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val executor: ModuleSettingsStoreFactory.ModuleSettingsExecutor
        val enabled: Any?
        if (label == 2) {
            executor = savedExecutor as ModuleSettingsStoreFactory.ModuleSettingsExecutor
            // A failed isSyncFileEnabled call is rethrown here, so no SyncFileEnabled result is
            // dispatched.
            enabled = result.getOrThrow()
        } else {
            if (label == 0) {
                result.getOrThrow()
                val syncAllInteractor: SyncAllInteractor = factory.syncAllInteractor
                // Label moves to 1 before clearAll, so if clearAll suspends, the resume goes
                // straight to the second step without clearing again.
                label = 1
                // Calls the suspend function directly, passing this continuation
                if ((syncAllInteractor::clearAll as (Continuation<Any?>) -> Any?)(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            } else if (label == 1) {
                // Resumed after clearAll; if it failed, the exception is rethrown and the sync
                // flag is never queried.
                result.getOrThrow()
            } else {
                // Only labels 0 and 1 are valid on this path; any other value throws.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            executor = executorOuter
            val interactor: ModuleSettingsInteractor = factory.moduleSettingsInteractor
            savedExecutor = executor
            label = 2
            val syncFileEnabled = (interactor::isSyncFileEnabled as (Continuation<Any?>) -> Any?)(this)
            if (syncFileEnabled === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            enabled = syncFileEnabled
        }
        // The flag is cast to Boolean, so isSyncFileEnabled must yield a Boolean on both the
        // direct path and the resumed path.
        executor.dispatch(ModuleSettingsStoreFactory.Result.SyncFileEnabled(enabled as Boolean))
        return Unit
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        ExecuteIntentLambda(factory, executorOuter, completion as Continuation<Any?>)

    /**
     * Each call creates a new instance and starts it at label 0 with a successful Unit result.
     */
    override fun invoke(continuation: Continuation<Unit>): Any? =
        (create(continuation) as ExecuteIntentLambda).invokeSuspend(Result.success(Unit))
}
