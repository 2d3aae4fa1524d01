/*
 * Runs the interactor's search over the given nomenclatures and dispatches the matches to the
 * store as a SearchInventoryNomenclatures result. It then asks the executor to refresh the
 * accounting objects shown in the UI, passing the state lambda.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryNomenclature.domain.InventoryNomenclatureDomain

internal suspend fun searchAndUpdateInventoryNomenclatures(
    executor: InventoryCreateStoreFactory.InventoryCreateExecutor,
    factory: InventoryCreateStoreFactory,
    searchText: String,
    inventoryNomenclatures: LinkedHashMap<String, InventoryNomenclatureDomain>,
    state: () -> InventoryCreateStore.State
) {
    val resultInventoryNomenclature = factory.inventoryCreateInteractor.searchInventoryNomenclatures(
        searchText = searchText,
        inventoryNomenclatures = inventoryNomenclatures
    )
    executor.dispatch(InventoryCreateStoreFactory.Result.SearchInventoryNomenclatures(resultInventoryNomenclature))
    executor.updateUiAccountingObjects(state)
}
