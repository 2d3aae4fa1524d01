/*
 * Handles a change of search text: it stores the new text in state through a SearchText result,
 * then starts listening to the object list again with that same text.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.Intent.OnSearchTextChanged
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStore.State
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.InventoryCreateExecutor
import ru.ixvelin.union.inventoryCreate.presentation.store.InventoryCreateStoreFactory.Result

/**
 * Обработка изменения текста поиска
 *
 * Обновляет поисковый запрос и запускает слушание списка ОС
 */
internal suspend fun InventoryCreateExecutor.handleSearchTextChanged(
    intent: OnSearchTextChanged,
    getState: () -> State
) {
    // Dispatched first, so state already holds the new query before listening starts.
    dispatch(Result.SearchText(intent.searchText))
    // Listening starts over with an empty list and an empty LinkedHashMap, not with values kept
    // from earlier.
    listenInventoryObjects(
        intent.searchText,
        emptyList(),
        LinkedHashMap(),
        getState
    )
}
