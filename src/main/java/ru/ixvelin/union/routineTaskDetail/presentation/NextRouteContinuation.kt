/*
 * Continuation that resumes a suspended executor.nextRoute call by storing the outcome and
 * re-entering nextRoute with itself, so the state held in result and label carries over.
 */
package ru.ixvelin.union.routineTaskDetail.presentation

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class NextRouteContinuation(
    private val executor: RoutineTaskDetailStoreFactory.RoutineTaskDetailExecutor,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return executor.nextRoute(null, null, this)
    }

}
