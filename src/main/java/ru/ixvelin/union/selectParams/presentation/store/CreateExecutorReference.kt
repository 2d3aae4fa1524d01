/*
 * Wraps a SelectParamsStoreFactory as a no-argument function that yields an executor from that
 * factory's createExecutor.
 */
package ru.ixvelin.union.selectParams.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

internal class CreateExecutorReference(
    private val receiver: SelectParamsStoreFactory
) : () -> Executor<SelectParamsStore.Intent, Unit, SelectParamsStore.State, SelectParamsStoreFactory.Result, SelectParamsStore.Label> {
    /**
     * Each call delegates to receiver.createExecutor again; nothing is cached here.
     */
    override fun invoke(): Executor<SelectParamsStore.Intent, Unit, SelectParamsStore.State, SelectParamsStoreFactory.Result, SelectParamsStore.Label> =
        receiver.createExecutor()
}
