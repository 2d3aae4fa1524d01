/*
 * Runs one inventory load: it sets loading to true, optionally gathers recently opened inventories
 * first, then collects a page of search results into a list shared with the page collector.
 */
package ru.ixvelin.union.inventories.presentation.store

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import ru.ixvelin.union.inventories.presentation.view.InventoryView
import ru.ixvelin.union.manual.ParamDomain

internal class ListenInventories(private val executor: InventoriesStoreFactory.InventoriesExecutor,
                                 private val needToLoadRecentlyOpened: Boolean,
                                 private val factory: InventoriesStoreFactory,
                                 private val searchText: String,
                                 private val params: List<ParamDomain>,
                                 private val offset: Long) {

    suspend operator fun invoke() {
        executor.dispatch(InventoriesStoreFactory.Result.Loading(true))
        val allInventories = mutableListOf<InventoryView>()
        if (needToLoadRecentlyOpened) {
            // collect suspends until the recently opened flow completes, and flatMapConcat runs
            // each inner flow in turn.
            factory.inventoriesInteractor.getRecentlyOpenedInventories().flatMapConcat(
                    recentlyOpenedInventoriesAsFlow
            ).collect(collectInventories(allInventories))
            // This is dispatched only after that collection ends, so later loads skip this step; a
            // throw leaves the flag set.
            executor.dispatch(InventoriesStoreFactory.Result.AreRecentlyOpenedNeedToBeLoaded(false))
        }
        // Loads one page of 10 inventories
        factory.inventoriesInteractor.getInventories(
                searchText,
                params,
                offset,
                10L
        )
                .catch(executor.listenInventoriesCatch())
                .collect(ListenInventoriesCollector(allInventories, executor))
    }
}
