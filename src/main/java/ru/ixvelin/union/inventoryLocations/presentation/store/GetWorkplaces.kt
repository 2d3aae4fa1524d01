/*
 * Builds one location's workplace list and keeps the selected inventory locations in step with it.
 * If nothing is cached, a page is fetched from the interactor; otherwise selection is worked out
 * again from the list already in state. Each workplace's parent is looked up among the premise
 * lists, and a selected parent adds the workplace through makeInventoryLocation. Most branches
 * dispatch InventoryLocations per workplace, and one Workplaces dispatch at the end replaces this
 * location's list.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

import ru.ixvelin.union.inventoryLocations.presentation.store.MultipleLocationsStoreFactory.Result

// Loads the location's workplaces when none are cached, then syncs their selection with the inventory locations.
suspend fun getWorkplaces(
    getState: () -> MultipleLocationsStore.State,
    locationId: String,
    factory: MultipleLocationsStoreFactory,
    offset: Long,
    searchText: String,
    executor: MultipleLocationsStoreFactory.MultipleLocationsExecutor,
) {
    // A null and an empty entry both count as not loaded, so an empty result is fetched again on
    // the next call; each page holds at most ten items.
    if (getState().workplaces[locationId].isNullOrEmpty()) {
        val loadedWorkplaces = factory.inventoryLocationInteractor.getWorkPlaces(
            locationId = locationId,
            offset = offset,
            limit = 10L,
            searchText = searchText,
        )
        val workplaces = loadedWorkplaces.map { workplace ->
            val premise = getState().premises.values.firstOrNull {
                it.map { location -> location.id }.contains(workplace.parentId)
            }
            // parentId is the workplace's parentId when some premise list contains it, else null:
            // parentId p1 with premises [[p1, p2]] gives p1, with [[p2]] gives null.
            val parentId = premise?.first { it.id == workplace.parentId }?.id
            // Parent not selected: the list is dispatched unchanged, and only the workplace's own
            // entry decides its selection.
            if (getState().inventoryLocations.map { it.locationId }.contains(parentId).not()) {
                val inventoryLocations = getState().inventoryLocations.toMutableList()
                // A workplace with its own entry (a preselected one) keeps it and shows selected,
                // as in the cached branch below.
                val isOwnEntry = inventoryLocations.any { it.locationId == workplace.id }
                executor.dispatch(
                    Result.InventoryLocations(inventoryLocations)
                )
                workplace.copy(isSelected = isOwnEntry)
            } else {
                // Parent selected: inventory locations [p1] and workplace w1 under p1 give [p1,
                // w1], with w1 selected.
                val inventoryLocations = getState().inventoryLocations.toMutableList()
                val inventoryLocation = executor.makeInventoryLocation(workplace)
                if (inventoryLocation != null) inventoryLocations.add(inventoryLocation)
                executor.dispatch(
                    Result.InventoryLocations(inventoryLocations)
                )
                workplace.copy(isSelected = true)
            }
        }
        // Only this location's key changes; other locations' lists are carried over.
        val state = getState().workplaces.toMutableMap().apply {
            remove(locationId)
            put(locationId, workplaces)
        }
        executor.dispatch(
            Result.Workplaces(
                workplaces = state
            )
        )
    } else {
        val workplaces = getState().workplaces[locationId] ?: return
        val newWorkplaces = workplaces.map { workplace ->
            val premise = getState().premises.values.firstOrNull {
                it.map { location -> location.id }.contains(workplace.parentId)
            }
            val parentId = premise?.first { it.id == workplace.parentId }?.id
            // Branch order matters: a selected parent adds an entry unless the workplace already
            // has its own, and an existing entry only keeps the selection.
            when {
                getState().inventoryLocations.map { it.locationId }.contains(parentId) -> {
                    val inventoryLocations = getState().inventoryLocations.toMutableList()
                    val inventoryLocation = executor.makeInventoryLocation(workplace)
                    // makeInventoryLocation gives a fresh random id on each call, so duplicates
                    // are matched by locationId, not id.
                    if (inventoryLocation != null && inventoryLocations.none { it.locationId == inventoryLocation.locationId }) inventoryLocations.add(inventoryLocation)
                    executor.dispatch(
                        Result.InventoryLocations(inventoryLocations)
                    )
                    workplace.copy(isSelected = true)
                }
                // The list is unchanged here, so nothing is dispatched.
                getState().inventoryLocations.map { it.locationId }.contains(workplace.id) -> {
                    workplace.copy(isSelected = true)
                }
                else -> {
                    // Neither the parent nor the workplace has an entry, so it shows unselected.
                    val inventoryLocations = getState().inventoryLocations.toMutableList()
                    val ownEntry = inventoryLocations.find { it.locationId == workplace.id }
                    if (ownEntry != null) inventoryLocations.remove(ownEntry)
                    executor.dispatch(
                        Result.InventoryLocations(inventoryLocations)
                    )
                    workplace.copy(isSelected = false)

                }
            }
        }
        val state = getState().workplaces.toMutableMap().apply {
            remove(locationId)
            put(locationId, newWorkplaces)
        }
        executor.dispatch(
            Result.Workplaces(workplaces = state)
        )
    }
}
