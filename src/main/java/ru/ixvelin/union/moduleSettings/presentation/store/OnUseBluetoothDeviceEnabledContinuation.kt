/*
 * Carries the resume state of the executor's onUseBluetoothDeviceEnabled suspension. On each
 * resume it records the outcome, flags its label and calls that function again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package ru.ixvelin.union.moduleSettings.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UsePropertyAccessSyntax")
private class OnUseBluetoothDeviceEnabledContinuation(
    private val executor: ModuleSettingsStoreFactory.ModuleSettingsExecutor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null
    var Z0: Boolean = false
    var L0: Any? = null
    var L1: Any? = null
    /**
     * The Boolean argument is passed as false and the other as null. The call's return value goes
     * back unchanged to the resumer.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        // Calls the suspend function directly, passing this continuation
        return (executor::onUseBluetoothDeviceEnabled as (Boolean, Any?, Continuation<Any?>) -> Any?)(false, null, this)
    }
}
