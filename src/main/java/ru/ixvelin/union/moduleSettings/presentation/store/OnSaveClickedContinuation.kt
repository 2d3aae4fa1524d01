/*
 * Stores the resume state of the executor's onSaveClicked call. Resuming saves the outcome, flags
 * the label and calls onSaveClicked again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.ixvelin.union.moduleSettings.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UsePropertyAccessSyntax")
private class OnSaveClickedContinuation(
    private val executor: ModuleSettingsStoreFactory.ModuleSettingsExecutor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    var L0: Any? = null
    /**
     * The result stored here is the raw Result. Whatever onSaveClicked returns, including
     * COROUTINE_SUSPENDED, is passed back unchanged.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        // Calls the suspend function directly, passing this continuation
        return (executor::onSaveClicked as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
