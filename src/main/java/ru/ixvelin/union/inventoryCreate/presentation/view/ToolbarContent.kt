/*
 * Maps InventoryCreateUiState onto the Toolbar's parameters and passes the seven click and text
 * callbacks through unchanged, so the toolbar holds no state of its own. Search text, search
 * visibility, the filter marker and reset availability are read from the state on every
 * recomposition.
 */
package ru.ixvelin.union.inventoryCreate.presentation.view

import androidx.compose.runtime.Composable

internal class ToolbarContent(
    private val state: InventoryCreateUiState,
    private val onBackClickListener: () -> Unit,
    private val onDropClickListener: () -> Unit,
    private val onSearchClickListener: () -> Unit,
    private val onSearchTextChanged: (String) -> Unit,
    private val onUpdateInventoryDataClickListener: () -> Unit,
    private val onFilterClickListener: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        Toolbar(
            searchText = state.searchText,
            isShowSearch = state.isShowSearch,
            isShowScan = state.dropEnabled,
            filterApplied = state.isFilterApplied,
            canReset = state.canReset,
            onBackClickAction = onBackClickListener,
            onDropSearchClick = onDropClickListener,
            onSearchClick = onSearchClickListener,
            onSearchTextChanged = onSearchTextChanged,
            onUpdateInventoryDataClick = onUpdateInventoryDataClickListener,
            onFilterClick = onFilterClickListener,
        )
    }
}
