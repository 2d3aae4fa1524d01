package ru.ixvelin.union.inventoryAccountingObject.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

// Bound reference to the factory's createExecutor(), used as the store's executor factory
private fun InventoryAccountingObjectStoreFactory.executorFactory(): () -> Executor<InventoryAccountingObjectStore.Intent, Unit, InventoryAccountingObjectStore.State, InventoryAccountingObjectStoreFactory.Result, InventoryAccountingObjectStore.Label> =
  this::createExecutor
