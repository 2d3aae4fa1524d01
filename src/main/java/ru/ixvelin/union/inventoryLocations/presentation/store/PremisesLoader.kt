/*
 * Fills the store's per-location premises list and keeps each premise's selection in step with the
 * chosen inventory locations. When nothing is cached for locationId, it asks the interactor for
 * one page (offset, 10 items, searchText) and sorts each premise into a state. Otherwise it
 * re-evaluates the cached list and ignores offset and searchText. Every check calls getState()
 * again, so an InventoryLocations result dispatched for one premise is seen when the next premise
 * is checked. The premises map is dispatched once, after all premises are processed.
 */
package ru.ixvelin.union.inventoryLocations.presentation.store

import ru.ixvelin.union.inventoryLocations.domain.InventoryLocationType
import ru.ixvelin.union.inventoryLocations.domain.LocationInventoryDomain

internal class PremisesLoader(
    private val getState: () -> MultipleLocationsStore.State,
    private val locationId: String,
    private val factory: MultipleLocationsStoreFactory,
    private val offset: Long,
    private val searchText: String,
    private val executor: MultipleLocationsStoreFactory.MultipleLocationsExecutor
) {

    suspend operator fun invoke() {
        // isNullOrEmpty means an empty cached list also triggers a fresh page request, not only a
        // missing key.
        if (getState().premises[locationId].isNullOrEmpty()) {
            val result = factory.inventoryLocationInteractor.getPremises(
                locationId,
                offset,
                10,
                searchText
            )
            val premises = mutableListOf<LocationInventoryDomain>()
            // A premise listed in any params group counts as already chosen. Every other premise
            // takes its state from whether its parent floor is among inventoryLocations.
            result.forEach { domain ->
                if (getState().inventoryLocationParams.map { it.locationsInventory }
                        .map { list -> list.map { it.id }.contains(domain.id) }.contains(true)
                ) {
                    // Group of locations that contains this premise and has workplaces
                    val parent =
                        getState().inventoryLocationParams.map { it.locationsInventory }
                            .firstOrNull { list ->
                                list.map { inventory -> inventory.id }.contains(domain.id) &&
                                    list.map { inventory -> inventory.locationType }
                                        .contains(InventoryLocationType.WORKPLACES)
                            }
                    // parent is null when no group holds both this id and a WORKPLACES entry. In
                    // that case the premise is only marked selected, and no workplaces are
                    // requested.
                    if (!parent.isNullOrEmpty()) {
                        executor.getWorkplaces(getState, domain.id)
                        premises.add(domain.copy(isLoaded = true))
                    } else {
                        premises.add(domain.copy(isSelected = true))
                    }
                } else {
                    val parentFloor =
                        getState().floors.values.firstNotNullOfOrNull { floors ->
                            if (floors.map { floor -> floor.id }.contains(domain.parentId))
                                floors
                            else null
                        }
                    // For example, a premise with parentId "F1" is selected when some inventory
                    // location has locationId "F1". It is then added as an inventory location of
                    // its own.
                    if (getState().inventoryLocations.map { it.locationId }
                            .contains(parentFloor?.first { it.id == domain.parentId }?.id)
                    ) {
                        val newList =
                            getState().inventoryLocations.toMutableList()
                        // makeInventoryLocation can return null. In that case the copied list is
                        // dispatched without a new entry.
                        executor.makeInventoryLocation(domain)?.let { newList.add(it) }
                        executor.dispatch(MultipleLocationsStoreFactory.Result.InventoryLocations(newList))
                        premises.add(domain.copy(isSelected = true))
                    } else {
                        val newList =
                            getState().inventoryLocations.toMutableList()
                        newList.firstOrNull {
                            it.locationId == parentFloor?.first { floor -> floor.id == domain.parentId }?.id
                        }?.let {
                            newList.remove(it)
                        }
                        executor.dispatch(MultipleLocationsStoreFactory.Result.InventoryLocations(newList))
                        premises.add(domain.copy(isSelected = false))
                    }
                }
            }
            // The premises map is copied, and the entry for locationId is set to the list rebuilt
            // above.
            val newMap = getState().premises.toMutableMap()
            newMap.remove(locationId)
            newMap[locationId] = premises
            executor.dispatch(MultipleLocationsStoreFactory.Result.Premises(newMap))
        } else {
            // By this point the cached list exists and is non-empty, because null and empty both
            // take the first branch.
            val premisesForLoad = getState().premises[locationId]
            if (premisesForLoad != null) {
                val list = mutableListOf<LocationInventoryDomain>()
                premisesForLoad.forEach { domain ->
                    val parentFloor =
                        getState().floors.values.firstNotNullOfOrNull { floors ->
                            if (floors.map { floor -> floor.id }.contains(domain.parentId))
                                floors
                            else null
                        }
                    if (getState().inventoryLocations.map { it.locationId }
                            .contains(parentFloor?.first { it.id == domain.parentId }?.id)) {
                        val newList =
                            getState().inventoryLocations.toMutableList()
                        // The premise is added only if no entry with its id exists yet. Without
                        // this check, each reload of the cached list would append a duplicate.
                        if (newList.none { it.locationId == domain.id }) {
                            executor.makeInventoryLocation(domain)?.let { newList.add(it) }
                        }
                        executor.dispatch(MultipleLocationsStoreFactory.Result.InventoryLocations(newList))
                        list.add(domain.copy(isSelected = true))
                    } else {
                        // A premise whose floor is not selected stays selected if it was chosen on
                        // its own, that is, if an inventory location carries the premise's own id.
                        if (getState().inventoryLocations.map { it.locationId }
                                .contains(domain.id)) {
                            list.add(domain.copy(isSelected = true))
                        } else {
                            val newList =
                                getState().inventoryLocations.toMutableList()
                            newList.firstOrNull {
                                it.locationId == domain.id
                            }?.let {
                                newList.remove(it)
                            }
                            executor.dispatch(MultipleLocationsStoreFactory.Result.InventoryLocations(newList))
                            list.add(domain.copy(isSelected = false))
                        }
                    }
                }
                // As in the fetch branch, only the entry for locationId is replaced, and premises
                // for other locations are kept.
                val newMap = getState().premises.toMutableMap()
                newMap.remove(locationId)
                newMap[locationId] = list
                executor.dispatch(MultipleLocationsStoreFactory.Result.Premises(newMap))
            }
        }
    }
}
