package ru.ixvelin.union.accountingObjects.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

private class AccountingObjectStoreFactoryCreateExecutor(
    val receiver: AccountingObjectStoreFactory
) : () -> Executor<AccountingObjectStore.Intent, Unit, AccountingObjectStore.State, AccountingObjectStoreFactory.Result, AccountingObjectStore.Label> {
    /**
     * Acts as the executor factory; each call delegates to receiver.createExecutor().
     */
    override fun invoke() = receiver.createExecutor()
}
