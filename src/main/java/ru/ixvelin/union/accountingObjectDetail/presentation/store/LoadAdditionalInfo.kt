/*
 * Fetches additional info for the current accounting object, puts it into a copy of that object,
 * and dispatches the copy followed by a loaded flag. Interactor failures propagate to the caller
 * before any dispatch.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

/**
 * Загружает доп информацию
 *
 * @param executor AccountingObjectDetailExecutor
 * @param getState () -> State
 * @param factory AccountingObjectDetailStoreFactory
 */
internal suspend fun LoadAdditionalInfo(
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    getState: () -> AccountingObjectDetailStore.State,
    factory: AccountingObjectDetailStoreFactory
) {
    // Snapshot taken before the suspending fetch. The dispatched copy is built from it, so any
    // other change made to the object in state during the fetch is replaced.
    val accountingObject = getState().accountingObject
    val additionalInfo = factory.interactor.getAdditionalInfo(getState().accountingObject.id)
        .let {
            accountingObject.copy(
                additionalInfo = it
            )
        }
    executor.dispatch(AccountingObjectDetailStoreFactory.Result.AccountingObject(additionalInfo))
    // Dispatched after the object, so the flag is set only once the info is in state.
    executor.dispatch(AccountingObjectDetailStoreFactory.Result.AdditionalInfoLoaded(true))
}
