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
        // Passes an empty map, so the interactor rebuilds the nomenclatures from nothing after the
        // drop.
        executor.changeInventoryNomenclatures(
            factory.inventoryCreateInteractor.updateNomenclaturesListAfterDrop(inventoryNomenclatures = mutableMapOf())
        )
        executor.dispatch(InventoryCreateStoreFactory.Result.ExistingRfids(emptyList()))
        //сброс диалога инфы
        executor.dispatch(InventoryCreateStoreFactory.Result.DialogType(AlertType.NONE))
        // Runs last, so the counter is taken from state with nomenclatures and RFIDs already
        // cleared.
        executor.updateInventoryCounter(getState)
    }
}
