/*
 * Keeps the resume state for the executor's changeKeyCode suspension. When resumed, it stores the
 * outcome, flags its label and calls changeKeyCode again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.ixvelin.union.moduleSettings.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UsePropertyAccessSyntax")
private class ChangeKeyCodeContinuation(
    private val executor: ModuleSettingsStoreFactory.ModuleSettingsExecutor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit but keeps the low bits of the resume point, so label 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label = this.label or Integer.MIN_VALUE
        // Calls the suspend function directly, passing this continuation
        return (executor::changeKeyCode as (Continuation<Any?>) -> Any?)(this)
    }
}
