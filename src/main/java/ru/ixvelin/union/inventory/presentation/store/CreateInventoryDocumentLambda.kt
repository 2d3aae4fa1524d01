/*
 * Creates an inventory document from the current store state and routes the user to the matching
 * inventory screen. It closes any dialog and shows loading, passes the state's params, flags and
 * lists to the inventory interactor, records the new id as recently opened, clears loading and
 * publishes a navigation label. The state is read through the getState accessor, so each argument
 * reflects the store at call time.
 */
package ru.ixvelin.union.inventory.presentation.store

import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.inventory.presentation.store.InventoryStore.Label
import ru.ixvelin.union.inventory.presentation.store.InventoryStore.State
import ru.ixvelin.union.inventory.presentation.store.InventoryStoreFactory.InventoryExecutor
import ru.ixvelin.union.inventory.presentation.store.InventoryStoreFactory.Result
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain

internal class CreateInventoryDocumentLambda(
    private val executor: InventoryExecutor,
    private val factory: InventoryStoreFactory,
    private val getState: () -> State
) {

    suspend operator fun invoke() {
        executor.dispatch(Result.DialogType(AlertType.NONE))
        executor.dispatch(Result.IsLoading(true))

        val inventoryId: InventoryCreateDomain = factory.inventoryInteractor.createInventory(
            params = getState().params,
            writeOffBooleanParams = getState().writeOffBooleanParams,
            accountingObjectList = getState().accountingObjectList,
            inventoryNomenclatures = getState().inventoryNomenclatures,
            inventoryLocations = getState().inventoryLocations,
            writtenOffBooleanParams = getState().writtenOffBooleanParams
        )

        factory.inventoriesInteractor.saveInventoryToRecentlyOpened(inventoryId.id)

        executor.dispatch(Result.IsLoading(false))

        with(inventoryId) {
            // Only the ACCOUNTING_OBJECTS type leads to the accounting-object screen; every other
            // type goes to the nomenclature screen.
            if (inventoryType == InventoryType.ACCOUNTING_OBJECTS) {
                executor.publish(Label.ShowInventoryAccountingObject(inventoryId))
            } else {
                executor.publish(Label.ShowInventoryNomenclature(inventoryId))
            }
        }
    }

}
