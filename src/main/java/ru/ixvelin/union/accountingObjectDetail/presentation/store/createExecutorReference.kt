/*
 * Returns the factory's createExecutor result, typed for the store's intents, state, results and
 * labels with Unit actions.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor

internal fun AccountingObjectDetailStoreFactory.createExecutorReference():
        Executor<AccountingObjectDetailStore.Intent, Unit, AccountingObjectDetailStore.State, AccountingObjectDetailStoreFactory.Result, AccountingObjectDetailStore.Label> =
    createExecutor()
