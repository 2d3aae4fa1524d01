package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.alertType.AlertType

internal class DropInventoryAction(
    private val executor: InventoryCreateStoreFactory.InventoryCreateExecutor,
    private val factory: InventoryCreateStoreFactory,
    private val getState: () -> InventoryCreateStore.State
): suspend () -> Unit{
    override suspend fun invoke() {
        executor.dispatch(InventoryCreateStoreFactory.Result.Loading(true))
        executor.dispatch(InventoryCreateStoreFactory.Result.Loading(false))
        // Passes the current nomenclatures, so the interactor drops the unplanned ones and zeroes
        // the actual count of the rest.
        executor.changeInventoryNomenclatures(
            factory.inventoryCreateInteractor.updateNomenclaturesListAfterDrop(oldHashMap = getState().inventoryNomenclatures)
        )
        executor.dispatch(InventoryCreateStoreFactory.Result.ExistingRfids(emptyList()))
        //сброс диалога инфы
        executor.dispatch(InventoryCreateStoreFactory.Result.DialogType(AlertType.NONE))
        // Runs last, so the counter is taken from state with nomenclatures and RFIDs already
        // cleared.
        executor.updateInventoryCounter(getState)
    }
}
