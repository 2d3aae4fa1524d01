/*
 * Wraps createExecutor in a function reference, so callers obtain executors from this factory on
 * demand.
 */
package ru.ixvelin.union.inventory.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

internal fun InventoryStoreFactory.executorProvider(): () -> Executor<InventoryStore.Intent, Unit, InventoryStore.State, InventoryStoreFactory.Result, InventoryStore.Label> {
  return this::createExecutor
}
