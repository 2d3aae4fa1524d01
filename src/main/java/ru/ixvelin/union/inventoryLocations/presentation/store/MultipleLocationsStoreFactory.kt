/*
 * Builds an MVIKotlin executor that loads location inventory pages through a paginator and reloads
 * them when the search text changes. Each page the paginator loads is dispatched as a Buildings
 * result, and failures go to handleError. A search change stores the new text, calls reset, then
 * asks the paginator to load again with that text.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

import com.arkivanov.mvikotlin.core.store.Executor
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.pritatro.utils.paging.Paginator
import kotlinx.coroutines.launch
import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain
import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStore.Intent
import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStore.Label
import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStore.State

internal class MultipleLocationsStoreFactory {
    /**
     * Each call builds a new executor with its own paginator, so stores never share paging state.
     */
    fun createExecutor():
            Executor<Intent, Unit, State, Result, Label> = MultipleLocationsExecutor()

    internal class MultipleLocationsExecutor : CoroutineExecutor<Intent, Unit, State, Result, Label>() {
        // The paginator forwards each loaded list straight to dispatch, so the reducer sees one
        // result per page.
        private val paginator =
            Paginator<List<LocationInventoryDomain>>(
                onLoadNext = {
                    dispatch(Result.Buildings(it))
                },
                onError = {
                    handleError(it)
                },
            )

        fun onSearchTextChanged(getState: () -> State, searchText: String) {
            scope.launch {
                // The text is dispatched before reset and the load run, so State already holds the
                // new query when the first page arrives.
                dispatch(Result.SearchText(searchText))
                reset()
                // Restart paging from the first page with the new search text
                paginator.onLoadNext { offset ->
                    getBuildingsForPagination(getState, searchText, offset)
                }
            }
        }
    }
}
