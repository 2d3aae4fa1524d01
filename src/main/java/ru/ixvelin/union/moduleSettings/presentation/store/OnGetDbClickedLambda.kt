/*
 * Handles the request for the database file. It asks the db interactor for the file without
 * suspending and publishes a ShowToast label only when a file comes back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.ixvelin.union.moduleSettings.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

private class OnGetDbClickedLambda(
    private val factory: ModuleSettingsStoreFactory,
    private val executor: ModuleSettingsStoreFactory.ModuleSettingsExecutor,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Continuation<Unit>) -> Any? {
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Nothing here suspends, so any label other than 0 throws.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        // A null file publishes nothing; any non-null file publishes exactly one ShowToast.
        val file = factory.dbInteractor.getDbFile()
        if (file != null) {
            executor.publish(ModuleSettingsStore.Label.ShowToast)
        }
        return Unit
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        OnGetDbClickedLambda(factory, executor, completion as Continuation<Any?>)

    override fun invoke(continuation: Continuation<Unit>): Any? =
        (create(continuation) as OnGetDbClickedLambda).invokeSuspend(Result.success(Unit))
}
