/*
 * Fetches characteristics by the current object's id and equipment type, stores them in a copy of
 * the object, dispatches that copy and then marks characteristics as loaded. A failing fetch
 * throws before either dispatch.
 */
package ru.ixvelin.union.accountingObjectDetail.presentation.store

/**
 * Грузит характеристики
 *
 * @param executor AccountingObjectDetailExecutor
 * @param getState () -> State
 * @param factory AccountingObjectDetailStoreFactory
 */
internal suspend fun LoadCharacteristics(
    executor: AccountingObjectDetailStoreFactory.AccountingObjectDetailExecutor,
    getState: () -> AccountingObjectDetailStore.State,
    factory: AccountingObjectDetailStoreFactory
) {
    // Snapshot read before the suspending fetch. The dispatched copy is built from it, so other
    // changes to the object made in state meanwhile are overwritten.
    val accountingObject = getState().accountingObject
    val characteristics = factory.interactor.getCharacteristics(
        getState().accountingObject.id,
        getState().accountingObject.equipmentTypeId
    ).let {
        accountingObject.copy(
            characteristics = it
        )
    }
    // The object goes first so the loaded flag never precedes the data.
    executor.dispatch(AccountingObjectDetailStoreFactory.Result.AccountingObject(characteristics))
    executor.dispatch(AccountingObjectDetailStoreFactory.Result.CharacteristicsLoaded(true))
}
