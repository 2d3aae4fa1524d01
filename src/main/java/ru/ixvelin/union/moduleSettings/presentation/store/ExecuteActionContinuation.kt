/*
 * Carries the resume state of the executor's executeAction call. On each resume it records the
 * outcome and re-enters executeAction with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.ixvelin.union.moduleSettings.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UsePropertyAccessSyntax")
private class ExecuteActionContinuation(
    private val executor: ModuleSettingsStoreFactory.ModuleSettingsExecutor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    var L0: Any? = null
    var L1: Any? = null
    var L2: Any? = null
    /**
     * Stores the Result object itself, not its unwrapped value. It then returns whatever
     * executeAction returns, including COROUTINE_SUSPENDED, unchanged to the caller that resumed
     * it.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Integer.MIN_VALUE
        // Calls the suspend function directly, passing this continuation
        return (executor::executeAction as (Any?, Any?, Continuation<Any?>) -> Any?)(null, null, this)
    }
}
