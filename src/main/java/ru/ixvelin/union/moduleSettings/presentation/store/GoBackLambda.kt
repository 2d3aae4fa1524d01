/*
 * Decides what going back does. If the current state allows editing, it dispatches a DialogType
 * result carrying AlertType.EXIT; otherwise it publishes the GoBack label at once. The body never
 * suspends, so it finishes within a single invokeSuspend call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.ixvelin.union.moduleSettings.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.ixvelin.union.alertType.AlertType

private class GoBackLambda(
    private val getState: () -> ModuleSettingsStore.State,
    private val executor: ModuleSettingsStoreFactory.ModuleSettingsExecutor,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Continuation<Unit>) -> Any? {
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only label 0 is ever valid; resuming at any other label throws.
        if (label != 0) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        result.getOrThrow()
        // State is read when the coroutine runs, not when the lambda is built, so a canEdit change
        // made in between is seen.
        val canEdit = getState.invoke().canEdit
        if (canEdit) {
            executor.dispatch(ModuleSettingsStoreFactory.Result.DialogType(AlertType.EXIT))
        } else {
            executor.publish(ModuleSettingsStore.Label.GoBack)
        }
        return Unit
    }

    /**
     * Builds a fresh instance that shares the same state getter and executor.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        GoBackLambda(getState, executor, completion as Continuation<Any?>)

    override fun invoke(continuation: Continuation<Unit>): Any? =
        (create(continuation) as GoBackLambda).invokeSuspend(Result.success(Unit))
}
