/*
 * Holds the suspended state of SyncAllExecutor.syncAll between resumptions: the resume result, a
 * label, and slots for one int, one boolean and two references; resuming re-enters syncAll with
 * this object.
 */
package ru.ixvelin.union.syncAll.presentation.store

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncAllContinuation(
    private val executor: SyncAllStoreFactory.SyncAllExecutor,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    var intValue0 = 0
    var booleanValue0 = false
    var refValue0: Any? = null
    var refValue1: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits, so label turns negative; for example, 2
        // becomes Integer.MIN_VALUE + 2.
        this.label = this.label or Integer.MIN_VALUE
        return executor.syncAll(null, this)
    }
}
