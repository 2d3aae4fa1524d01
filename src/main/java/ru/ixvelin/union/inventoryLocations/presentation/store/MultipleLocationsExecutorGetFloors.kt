/*
 * Loads the floors of one parent location and marks which are selected, expanded or unselected
 * from the current store state. On a cache miss it fetches a page from the interactor. On a cache
 * hit it reworks the cached floors. Either path uses the buildings, inventoryLocations and
 * inventoryLocationParams lists, dispatches updated InventoryLocations as floors are selected, and
 * ends with one Floors result. getState() is re-read on each step, so the function always sees the
 * latest state rather than a snapshot.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationType
import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

/**
 * Загрузка этажей для локации.
 *
 * Принцип:
 * 1. Проверка кеша.
 * 2. Если есть, то маппинг и проставление выбранных элементов.
 * 3. Если нет - запрос через интерактор, затем маппинг и проставление выбранных элементов.
 *
 * @param getState Получение стейта локаций.
 * @param locationId Id родительской локации.
 * @param factory Фабрика стора.
 * @param offset Смещение.
 * @param searchText Строка поиска.
 */
@Suppress("CyclomaticComplexMethod", "LongMethod")
internal suspend fun MultipleLocationsStoreFactory.MultipleLocationsExecutor.getFloors(
    getState: () -> MultipleLocationsStore.State,
    locationId: String,
    factory: MultipleLocationsStoreFactory,
    offset: Long,
    searchText: String
) {
    // An empty cached list counts as a miss just like a missing key, so a parent with no floors is
    // fetched again on every call.
    if (getState().floors[locationId].isNullOrEmpty()) { // нет в кеше
        // Page size is fixed at 10 here, so offset advances the page and searchText filters it on
        // the interactor side.
        val locations = factory.inventoryLocationInteractor.getFloors(
            locationId,
            offset,
            10L,
            searchText
        )

        val newLocs = mutableListOf<LocationInventoryDomain>()
        locations.forEach { location ->
            val inventories = getState().inventoryLocationParams.map { it.locationsInventory }
            // True when the floor's id appears in any of the inventoryLocationParams lists,
            // meaning it is already part of a saved inventory.
            if (inventories.map { list -> list.map { it.id }.contains(location.id) }.contains(true)) {
                // Finds a list that contains this floor and also holds any PREMISES or WORKPLACES
                // entry. The type check covers the whole list, not only the entry for this floor.
                val isPremises = inventories.firstOrNull {
                    it.map { it.id }.contains(location.id) && (
                            it.map { it.locationType }.contains(InventoryLocationType.PREMISES) ||
                                    it.map { it.locationType }.contains(InventoryLocationType.WORKPLACES)
                            )
                }
                // When such a list exists, the floor's premises are loaded and the floor is shown
                // expanded. Otherwise the floor itself is the saved choice and is shown selected.
                if (!isPremises.isNullOrEmpty()) {
                    getPremises(
                        getState,
                        location.id
                    )
                    newLocs.add(
                        location.copy(
                            isExpanded = true
                        )
                    )
                } else {
                    newLocs.add(
                        location.copy(
                            isSelected = true
                        )
                    )
                }
            } else {
                // For floors not in any saved inventory, selection is inherited from the parent
                // building found by parentId.
                val buildingId = location.parentId
                val building = getState().buildings.find { it.id == buildingId }
                val isBuildingSelected = building?.isSelected ?: false
                if (isBuildingSelected) {
                    val inventoryLocations = getState().inventoryLocations.toMutableList()
                    // makeInventoryLocation may return null, in which case the list is dispatched
                    // unchanged but the floor is still marked selected.
                    makeInventoryLocation(location)?.let { inventoryLocations.add(it) }
                    dispatch(MultipleLocationsStoreFactory.Result.InventoryLocations(inventoryLocations))
                    newLocs.add(location.copy(isSelected = true))
                } else {
                    val inventoryLocationIds =
                        getState().inventoryLocations.toMutableList().map { it.locationId }
                    // A building counts as chosen either by its isSelected flag or by having its
                    // id in inventoryLocations.
                    if (inventoryLocationIds.contains(building?.id)) {
                        val inventoryLocations = getState().inventoryLocations.toMutableList()
                        makeInventoryLocation(location)?.let { inventoryLocations.add(it) }
                        dispatch(MultipleLocationsStoreFactory.Result.InventoryLocations(inventoryLocations))
                        newLocs.add(location.copy(isSelected = true))
                    } else {
                        newLocs.add(
                            location.copy(
                                isSelected = false
                            )
                        )
                    }
                }
            }
        }
        val totalLocations =
            getState().floors.toMutableMap().apply {
                // Removing before putting has the same effect as a plain put: the floors under
                // locationId are replaced as a whole.
                remove(locationId)
                put(locationId, newLocs)
            }
        dispatch(MultipleLocationsStoreFactory.Result.Floors(totalLocations))
    } else {    // есть в кеше
        // Cached floors are not refetched. Their selection is recomputed so that building changes
        // made since the last load are reflected.
        val newLocs = getState().floors[locationId]?.map { location ->
            val selectedBuildingParent = getState().buildings.find { it.id == location.parentId }
            if (selectedBuildingParent?.isSelected == true) {
                val inventoryLocations = getState().inventoryLocations.toMutableList()
                // Only adds an entry when none exists for this floor id, so repeated calls keep
                // one entry per floor.
                if (inventoryLocations.none { it.locationId == location.id }) {
                    makeInventoryLocation(location)?.let { inventoryLocations.add(it) }
                }
                dispatch(MultipleLocationsStoreFactory.Result.InventoryLocations(inventoryLocations))
                location.copy(
                    isSelected = true
                )
            } else {
                val inventoryLocationIds =
                    getState().inventoryLocations.toMutableList().map { it.locationId }
                if (inventoryLocationIds.contains(selectedBuildingParent?.id)) {
                    val inventoryLocations = getState().inventoryLocations.toMutableList()
                    if (inventoryLocations.none { it.locationId == location.id }) {
                        makeInventoryLocation(location)?.let { inventoryLocations.add(it) }
                    }
                    dispatch(MultipleLocationsStoreFactory.Result.InventoryLocations(inventoryLocations))
                    location.copy(
                        isSelected = true
                    )
                } else if (!getState().inventoryLocations.map { it.locationId }
                        .contains(location.id)
                ) {
                    val inventoryLocations = getState().inventoryLocations.toMutableList()
                    inventoryLocations.firstOrNull {
                        it.locationId == location.id
                    }.also { inventoryLocations.remove(it) }
                    dispatch(MultipleLocationsStoreFactory.Result.InventoryLocations(inventoryLocations))
                    location.copy(
                        isSelected = false
                    )
                } else {
                    // The floor has its own inventory entry, so it stays selected regardless of
                    // its building.
                    location.copy(
                        isSelected = true
                    )
                }
            }
        }
        // newLocs is null only when there is no entry for locationId at read time. In that case no
        // Floors result is dispatched.
        if (newLocs != null) {
            val totalLocations = getState().floors.toMutableMap().apply {
                remove(locationId)
                put(locationId, newLocs)
            }
            dispatch(MultipleLocationsStoreFactory.Result.Floors(totalLocations))
        }
    }
}
