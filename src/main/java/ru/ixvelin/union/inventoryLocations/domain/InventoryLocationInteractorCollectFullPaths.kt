/*
 * Groups locations by parent id into path lists and fills in each list's missing upper levels by
 * looking them up through the interactor, then sorts the lists and wraps each one in an
 * InventoryLocationParamDomain. The first pass copies the grouped input into a working map. The
 * second pass checks each location's type and fetches only the ancestor types its group's list
 * still lacks. Each lookup uses the parentId of the level just fetched: a premises gives a floor,
 * and that floor gives a building.
 */
package ru.ixvelin.union.inventoryLocations.domain

internal suspend fun InventoryLocationInteractor.collectFullPaths(
    locationsByParentId: MutableMap<String, MutableList<LocationInventoryDomain>>
): List<InventoryLocationParamDomain> {
    // Working copy of the input groups, keyed by the same parent ids, so the added ancestors do
    // not go into the caller's map.
    val locationPathsTmp = mutableMapOf<String, MutableList<LocationInventoryDomain>?>()

    locationsByParentId.toList().forEach { (parentId, locationList) ->
        locationList.forEach { location ->
            if (locationPathsTmp[parentId] != null ){
                locationPathsTmp[parentId]?.add(location)
            } else {
                locationPathsTmp[parentId] = mutableListOf(location)
            }
        }
    }

    // Add the missing upper levels (premises, floor, building) to every path
    locationsByParentId.toList().forEach { (parentId, locationList) ->
        locationList.forEach { location ->
            if (location.locationType == InventoryLocationType.FLOOR) {

                // The none check adds a building at most once per group, even when the group holds
                // several floors.
                if (locationPathsTmp[parentId]?.none { location -> location.locationType == InventoryLocationType.BUILDING } == true ){
                    // return@forEach leaves only this location's lambda when no building is found,
                    // and the loop moves on to the next location.
                    locationPathsTmp[parentId]?.add(getBuildingsById(location.parentId) ?: return@forEach)
                }

            } else if (location.locationType == InventoryLocationType.PREMISES) {

                val floor = if (locationPathsTmp[parentId]?.none { location -> location.locationType == InventoryLocationType.FLOOR } == true ){
                    getFloorsById(location.parentId)?.also {
                        locationPathsTmp[parentId]?.add(it)
                    }
                } else null
                if (locationPathsTmp[parentId]?.none { location -> location.locationType == InventoryLocationType.BUILDING } == true ){
                    locationPathsTmp[parentId]?.add(getBuildingsById(floor?.parentId) ?: return@forEach)
                }
            } else if (location.locationType == InventoryLocationType.WORKPLACES) {

                val premises = if (locationPathsTmp[parentId]?.none { location -> location.locationType == InventoryLocationType.PREMISES } == true ){
                    getPremisesById(location.parentId)?.also {
                        locationPathsTmp[parentId]?.add(it)
                    }
                } else null
                val floor = if (locationPathsTmp[parentId]?.none { location -> location.locationType == InventoryLocationType.FLOOR } == true ){
                    getFloorsById(premises?.parentId)?.also {
                        locationPathsTmp[parentId]?.add(it)
                    }
                } else null
                if (locationPathsTmp[parentId]?.none { location -> location.locationType == InventoryLocationType.BUILDING } == true ){
                    getBuildingsById(floor?.parentId)?.also {
                        locationPathsTmp[parentId]?.add(it)
                    }
                }
            }
        }
    }
    // The key is ignored, and each sorted list is reversed before wrapping. A null list becomes an
    // empty path.
    return sortLocationsByType(locationPathsTmp).map { (key, value) ->
        InventoryLocationParamDomain(value?.reversed() ?: listOf())
    }
}
