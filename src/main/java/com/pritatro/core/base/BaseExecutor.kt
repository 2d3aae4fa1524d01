package com.pritatro.core.base

import com.arkivanov.mvikotlin.extensions.coroutines.SuspendExecutor
import kotlin.coroutines.CoroutineContext

open class BaseExecutor<Intent : Any, Action : Any, State : Any, Result : Any, Label : Any>(
    context: CoroutineContext
) : SuspendExecutor<Intent, Action, State, Result, Label>(context) {

    /**
     * Catches every Throwable, including coroutine cancellation, and hands it to handleError
     * instead of rethrowing.
     */
    suspend fun catchException(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * Does nothing by default, so unhandled failures vanish unless overridden.
     */
    open fun handleError(throwable: Throwable) {}
}
