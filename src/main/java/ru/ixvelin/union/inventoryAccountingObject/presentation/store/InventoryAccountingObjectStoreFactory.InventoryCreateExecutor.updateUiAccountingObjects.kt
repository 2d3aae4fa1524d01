/*
 * Builds a suspend action that picks the accounting-object list the UI should show from the store
 * state and dispatches it to the executor as a UiAccountingObjects result. State is read through
 * getState at each check, so the choice follows the state when the action runs, not when it was
 * built.
 */
package ru.ixvelin.union.inventoryAccountingObject.presentation.store

private fun InventoryAccountingObjectStoreFactory.updateUiAccountingObjectsAction(
  executor: InventoryAccountingObjectStoreFactory.InventoryCreateExecutor,
  getState: () -> InventoryAccountingObjectStore.State,
): suspend () -> Unit = {
  // Picks the source list by the active filter, search and "hide found" flags, most specific first
  val ao = when {
    // With all three flags set, the search results go through the filter list first, and found
    // objects are then removed.
    getState().isFilterApplied && getState().isShowSearch && getState().isHideFoundAccountingObjects -> {
      inventoryAccountingObjectInteractor.filterAccountingObjectsByFound(
        inventoryAccountingObjectInteractor.filteredInventoryAO(
          getState().searchAccountingObjects,
          getState().filterList,
        ),
      )
    }

    getState().isFilterApplied && getState().isShowSearch -> {
      inventoryAccountingObjectInteractor.filteredInventoryAO(
        getState().searchAccountingObjects,
        getState().filterList,
      )
    }

    // Without search, the stored filteredAO list is used as it is, and allRecords is not filtered
    // again.
    getState().isFilterApplied && getState().isHideFoundAccountingObjects -> {
      inventoryAccountingObjectInteractor.filterAccountingObjectsByFound(
        getState().filteredAO,
      )
    }

    getState().isShowSearch && getState().isHideFoundAccountingObjects -> {
      inventoryAccountingObjectInteractor.filterAccountingObjectsByFound(
        getState().searchAccountingObjects,
      )
    }

    getState().isShowSearch -> getState().searchAccountingObjects

    getState().isHideFoundAccountingObjects -> {
      inventoryAccountingObjectInteractor.filterAccountingObjectsByFound(
        getState().allRecords,
      )
    }

    getState().isFilterApplied -> {
      getState().filteredAO
    }

    else -> getState().allRecords
  }

  executor.dispatch(InventoryAccountingObjectStoreFactory.Result.UiAccountingObjects(ao))
}
