/*
 * Holds the resume state for the executor's onPowerChanged suspension. Each resume records the
 * outcome, flags the label and re-enters onPowerChanged with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.ixvelin.union.moduleSettings.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UsePropertyAccessSyntax")
private class OnPowerChangedContinuation(
    private val executor: ModuleSettingsStoreFactory.ModuleSettingsExecutor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    var L0: Any? = null
    var I0: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps the low bits and sets the high bit, so label 2 becomes Integer.MIN_VALUE + 2.
        this.label = this.label or Integer.MIN_VALUE
        // Calls the suspend function directly, passing this continuation
        return (executor::onPowerChanged as (Any?, Continuation<Any?>) -> Any?)(null, this)
    }
}
