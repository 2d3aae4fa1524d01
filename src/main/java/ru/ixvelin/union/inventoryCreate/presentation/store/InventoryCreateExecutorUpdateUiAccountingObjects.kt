/*
 * Picks the accounting-object list that fits the current combination of filter, search and
 * hide-found flags.
 */
package ru.ixvelin.union.inventoryCreate.presentation.store

private class InventoryCreateExecutorUpdateUiAccountingObjects(
    private val getState: () -> InventoryCreateStore.State
){
    suspend operator fun invoke() {
        // Branches are tested top to bottom, so combined flags win over single ones. For example,
        // filter plus search set together takes the second branch, not the search-only one.
        when {
            this.getState().isFilterApplied &&
                    this.getState().isShowSearch &&
                    this.getState().isHideFoundAccountingObjects -> {
            }
            this.getState().isFilterApplied &&
                    this.getState().isShowSearch -> {
            }
            this.getState().isFilterApplied &&
                    this.getState().isHideFoundAccountingObjects -> {
            }
            // Whenever search is shown without a filter, the search results list is chosen,
            // whether or not found objects are hidden.
            this.getState().isShowSearch &&
                    this.getState().isHideFoundAccountingObjects -> {
                this.getState().searchAccountingObjects
            }
            this.getState().isShowSearch -> {
                this.getState().searchAccountingObjects
            }
            this.getState().isHideFoundAccountingObjects -> {
            }
            // The filtered list is picked only when the filter is the sole flag set.
            this.getState().isFilterApplied -> {
                this.getState().filteredAO
            }
            else -> {
            }
        }
    }
}
