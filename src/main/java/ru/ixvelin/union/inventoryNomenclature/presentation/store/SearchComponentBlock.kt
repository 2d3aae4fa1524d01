package ru.ixvelin.union.inventoryNomenclature.presentation.store

/**
 * Обработчик блоков кода поиска по номенклатуре
 */
internal class SearchComponentBlock(
    private val executor: InventoryNomenclatureStoreFactory.InventoryNomenclatureExecutor,
    private val searchText: String,
    private val getState: () -> InventoryNomenclatureStore.State
) {
    suspend operator fun invoke() {
        // The search text is stored first, so the listener reads the new text through getState.
        executor.dispatch(InventoryNomenclatureStoreFactory.Result.SearchText(searchText))
        executor.listenNomenclatureRecords(getState)
    }
}
