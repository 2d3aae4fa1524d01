/*
 * Wraps the factory's createExecutor as a no-argument function, the shape MVIKotlin expects when a
 * store receives its executor factory.
 */
package ru.ixvelin.union.inventories.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

internal class CreateExecutorFunction(private val receiver: InventoriesStoreFactory)
    : () -> Executor<InventoriesStore.Intent, Unit, InventoriesStore.State, InventoriesStoreFactory.Result, InventoriesStore.Label> {

    override operator fun invoke() = receiver.createExecutor()
}
