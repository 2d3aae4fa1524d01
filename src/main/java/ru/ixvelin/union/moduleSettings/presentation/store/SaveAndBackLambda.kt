/*
 * Saves the settings and then leaves the screen. It runs onSaveClicked with the state getter and
 * publishes the GoBack label only after that call completes, whether it finishes at once or after
 * suspending. The label field separates the first run (0) from the resume after saving (1).
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.ixvelin.union.moduleSettings.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

private class SaveAndBackLambda(
    private val executor: ModuleSettingsStoreFactory.ModuleSettingsExecutor,
    private val getState: () -> ModuleSettingsStore.State,
    completion: Continuation<Any?>?
) : SuspendLambda(1, completion), (Continuation<Unit>) -> Any? {
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label == 0) {
            result.getOrThrow()
            // Label is set before the call so that, if onSaveClicked suspends, the resume lands in
            // the label 1 branch instead of saving twice.
            label = 1
            // Calls the suspend function directly, passing this continuation
            val saved = (executor::onSaveClicked as (() -> ModuleSettingsStore.State, Continuation<Any?>) -> Any?)(getState, this)
            // When saving suspends, control returns here and GoBack is published only after the
            // resume.
            if (saved === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        } else if (label == 1) {
            // A failure from onSaveClicked is rethrown here, so GoBack is not published when
            // saving failed.
            result.getOrThrow()
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached only after a successful save, on either the direct path or the resumed path.
        executor.publish(ModuleSettingsStore.Label.GoBack)
        return Unit
    }

    override fun create(completion: Continuation<*>): Continuation<Unit> =
        SaveAndBackLambda(executor, getState, completion as Continuation<Any?>)

    /**
     * Each call starts a new instance at label 0, so repeated back-with-save requests do not share
     * state.
     */
    override fun invoke(continuation: Continuation<Unit>): Any? =
        (create(continuation) as SaveAndBackLambda).invokeSuspend(Result.success(Unit))
}
