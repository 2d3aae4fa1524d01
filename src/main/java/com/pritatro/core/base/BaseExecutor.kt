package com.pritatro.core.base

import com.arkivanov.mvikotlin.extensions.coroutines.SuspendExecutor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import timber.log.Timber

open class BaseExecutor<Intent : Any, Action : Any, State : Any, Result : Any, Label : Any>(
    context: CoroutineContext
) : SuspendExecutor<Intent, Action, State, Result, Label>(context) {

    /**
     * Catches every Throwable except coroutine cancellation, which is rethrown, and hands it
     * to handleError instead of rethrowing.
     */
    suspend fun catchException(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            handleError(e)
        }
    }

    /**
     * Only logs by default; overrides show the failure to the user.
     */
    open fun handleError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
