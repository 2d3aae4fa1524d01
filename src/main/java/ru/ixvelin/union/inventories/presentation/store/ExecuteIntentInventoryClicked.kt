/*
 * Opens a clicked inventory by saving it to recently opened, marking it viewed if needed, then
 * publishing a screen label chosen by its type. Marking it viewed updates it through the
 * interactor, adds its id to the executor's viewedInventoryIds and re-dispatches the current
 * inventories through withViewedInventories.
 */
package ru.ixvelin.union.inventories.presentation.store

import ru.ixvelin.union.inventories.domain.entity.InventoryType
import ru.ixvelin.union.inventories.presentation.view.toInventoryCreateDomain

internal class ExecuteIntentInventoryClicked(
    private val intent: InventoriesStore.Intent,
    private val factory: InventoriesStoreFactory,
    private val executor: InventoriesStoreFactory.InventoriesExecutor,
    private val getState: () -> InventoriesStore.State
) {
    suspend operator fun invoke() {
        val openInventory = (intent as InventoriesStore.Intent.OnInventoryClicked).inventoryView
        factory.saveInventoryToRecentlyOpened(openInventory.toInventoryCreateDomain())

        // An inventory that is already viewed skips the update and the re-dispatch, so it is only
        // saved and published.
        if (!openInventory.viewed) {
            factory.inventoriesInteractor.updateInventoryView(
                openInventory.copy(viewed = true).toInventoryCreateDomain()
            )
            executor.viewedInventoryIds.add(openInventory.id)
            executor.dispatch(
                InventoriesStoreFactory.Result.Inventories(
                    executor.withViewedInventories(getState().inventories)
                )
            )
        }

        // ACCOUNTING_OBJECTS gets the accounting-object label and every other type gets the
        // nomenclature label. Both labels carry a copy with viewed = true, whichever path the
        // check above took.
        when (openInventory.type) {
            InventoryType.ACCOUNTING_OBJECTS -> {
                executor.publish(
                    InventoriesStore.Label.ShowInventoryAccountingObject(
                        openInventory.copy(viewed = true).toInventoryCreateDomain()
                    )
                )
            }

            else -> {
                executor.publish(
                    InventoriesStore.Label.ShowInventoryNomenclature(
                        openInventory.copy(viewed = true).toInventoryCreateDomain()
                    )
                )
            }
        }
    }
}
