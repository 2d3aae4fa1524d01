/*
 * Turns an inventory's stored location records into grouped, ordered location data by calling the
 * repository for the building, floor, premises and workplace hierarchy. The list and by-id queries
 * pass their arguments straight to InventoryLocationRepository on coreDispatchers.io.
 * getLocationsByInventoryId and changeInventoryLocationParams each resolve every record to its
 * full location object with the matching get…ById method. They group the results by parent and
 * hand the map to collectFullPaths. sortLocationsByType orders such a map's groups so that each
 * group sits next to the group holding its parent, with the buildings' group last.
 */
package ru.ixvelin.union.inventoryLocations.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state beyond the injected repository and dispatchers, so calls may run concurrently and
 * in any order.
 */
class InventoryLocationInteractor(
    private val inventoryLocationRepository: InventoryLocationRepository,
    private val coreDispatchers: CoreDispatchers
) {

    /**
     * Unlike the floor, premises and workplace queries, this one takes no parent id and no
     * pagination flag, and forwards its three arguments unchanged.
     */
    suspend fun getBuildings(
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null,
    ): List<LocationInventoryDomain> = withContext(coreDispatchers.io) {
        inventoryLocationRepository.getBuildings(offset, limit, searchQuery)
    }

    /**
     * The parent id defaults to null and pagination to false; arguments are forwarded by name, so
     * reordering parameters here cannot swap them.
     */
    suspend fun getFloors(
        buildingId: String? = null,
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null,
        isPaginationEnabled: Boolean = false
    ): List<LocationInventoryDomain> = withContext(coreDispatchers.io) {
        inventoryLocationRepository.getFloors(
            buildingId = buildingId,
            offset = offset,
            limit = limit,
            searchQuery = searchQuery,
            isPaginationEnabled = isPaginationEnabled
        )
    }

    suspend fun getPremises(
        floorId: String? = null,
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null,
        isPaginationEnabled: Boolean = false
    ): List<LocationInventoryDomain> = withContext(coreDispatchers.io) {
        inventoryLocationRepository.getPremises(
            floorId = floorId,
            offset = offset,
            limit = limit,
            searchQuery = searchQuery,
            isPaginationEnabled = isPaginationEnabled
        )
    }

    suspend fun getWorkPlaces(
        premisesId: String? = null,
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null,
        isPaginationEnabled: Boolean = false
    ): List<LocationInventoryDomain> = withContext(coreDispatchers.io) {
        inventoryLocationRepository.getWorkPlaces(
            premisesId = premisesId,
            offset = offset,
            limit = limit,
            searchQuery = searchQuery,
            isPaginationEnabled = isPaginationEnabled
        )
    }

    /**
     * The return type is inferred from the repository call, so this returns exactly what that call
     * returns.
     */
    suspend fun updateInventoryLocations(
        inventoryId: String,
        locations: List<InventoryLocationDomain>,
        userUpdated: String
    ) = withContext(coreDispatchers.io) {
        inventoryLocationRepository.updateInventoryLocations(
            inventoryId = inventoryId,
            locations = locations,
            userUpdated = userUpdated
        )
    }

    /**
     * Orders the groups. Groups that reach a building (the buildings' own group, and each path
     * that collectFullPaths has completed up to its building) come first. Then come groups that
     * hold a child of any location already collected.
     */
    internal suspend fun sortLocationsByType(
        locationsByParentId: Map<String, List<LocationInventoryDomain>?>
    ): List<Pair<String, List<LocationInventoryDomain>?>> =
        withContext(coreDispatchers.io) {
            // Starts with every group that holds at least one BUILDING location, in the map's
            // iteration order.
            val sortedByPrirority = mutableListOf<Pair<String, List<LocationInventoryDomain>?>>()

            for (item in locationsByParentId) {
                if (item.value.orEmpty().any { it.locationType == InventoryLocationType.BUILDING }) {
                    sortedByPrirority.add(
                        Pair(
                            item.key,
                            item.value
                        )
                    )
                }
            }

            // A second single pass, in map iteration order, appends each group that has a child
            // whose parentId matches the id of a location in any group already collected. The list
            // grows during the pass, so a group is found only if its parent's group was collected
            // before the group is visited. Example: BUILDING:[B1], "B1":[F1], "F1":[P1]. The first
            // pass gives [BUILDING]. F1.parentId B1 matches, so "B1" is added. P1.parentId F1 then
            // matches, so "F1" is added.
            for (item in locationsByParentId) {
                // A group with several matching children is appended once per match, which leaves
                // duplicates for the final step to remove.
                for (child in locationsByParentId[item.key]!!) {
                    if (child.parentId?.let {
                            sortedByPrirority.find { data ->
                                data.second?.find { collected -> child.parentId == collected.id } != null
                            } != null
                        } == true) {
                        sortedByPrirority.add(Pair(
                            item.key,
                            item.value
                        ))
                    }
                }
            }

            // Reversing and then passing through a set keeps each pair at its last appended
            // position and drops repeats, since Pair compares by value. The example above becomes
            // ["F1", "B1", BUILDING], deepest first.
            return@withContext sortedByPrirority.reversed().toSet().toMutableList()
        }

    /**
     * A null id short-circuits to null without touching the repository; the same holds for the
     * three lookups below.
     */
    suspend fun getBuildingsById(buildingId: String?): LocationInventoryDomain? = withContext(coreDispatchers.io) {
        return@withContext buildingId?.let { inventoryLocationRepository.getBuildingsById(it) }
    }

    suspend fun getFloorsById(floorId: String?): LocationInventoryDomain? = withContext(coreDispatchers.io) {
        return@withContext floorId?.let { inventoryLocationRepository.getFloorsById(it) }
    }

    suspend fun getPremisesById(premisesId: String?): LocationInventoryDomain? = withContext(coreDispatchers.io) {
        return@withContext premisesId?.let { inventoryLocationRepository.getPremisesById(it) }
    }

    suspend fun getWorkPlacesById(workPlaceId: String?): LocationInventoryDomain? = withContext(coreDispatchers.io) {
        return@withContext workPlaceId?.let { inventoryLocationRepository.getWorkPlacesById(it) }
    }

    /**
     * Returns the stored records as they are, without resolving or grouping them;
     * getLocationsByInventoryId builds on the same repository call.
     */
    suspend fun getInventoryLocationsById(inventoryId: String): List<InventoryLocationDomain> =
        withContext(coreDispatchers.io) {
            return@withContext inventoryLocationRepository.getInventoryLocationsById(inventoryId)
        }

    suspend fun getLocationsByInventoryId(inventoryId: String): MutableList<InventoryLocationParamDomain> =
        withContext(coreDispatchers.io) {
            // Records come back in repository order, and that order decides each location's
            // position inside its group.
            val inventoryLocations: MutableList<InventoryLocationDomain> =
                inventoryLocationRepository.getInventoryLocationsById(inventoryId = inventoryId).toMutableList()

            // Buildings are grouped under the "BUILDING" key, other locations under their parent id
            val locationsByParentId = mutableMapOf<String, MutableList<LocationInventoryDomain>>()
            // Each record costs one sequential suspend lookup by its type. A record whose lookup
            // returns null is dropped silently, and so is a record with no type.
            inventoryLocations.forEach { inventoryLocation ->
                when (inventoryLocation.locationType) {
                    InventoryLocationType.BUILDING -> {
                        val location = getBuildingsById(inventoryLocation.locationId)
                        location?.let {
                            // The key is the enum constant's name, so every building shares the
                            // one group "BUILDING" whatever its own parentId.
                            if (locationsByParentId.containsKey(InventoryLocationType.BUILDING.name)) {
                                locationsByParentId[InventoryLocationType.BUILDING.name]?.add(
                                    location
                                )
                            } else {
                                locationsByParentId[InventoryLocationType.BUILDING.name] =
                                    mutableListOf(location)
                            }
                        }
                    }
                    InventoryLocationType.FLOOR -> {
                        val location = getFloorsById(inventoryLocation.locationId)
                        location?.let {
                            // Floors, premises and workplaces share groups keyed by parent id, so
                            // children of one parent collect in one list in encounter order,
                            // whatever their type.
                            if (locationsByParentId.keys.contains(location.parentId)) {
                                locationsByParentId[location.parentId]?.add(location)
                            } else {
                                locationsByParentId[location.parentId.toString()] =
                                    mutableListOf(location)
                            }
                        }
                    }
                    InventoryLocationType.PREMISES -> {
                        val location = getPremisesById(inventoryLocation.locationId)
                        location?.let {
                            if (locationsByParentId.keys.contains(location.parentId)) {
                                locationsByParentId[location.parentId]?.add(location)
                            } else {
                                locationsByParentId[location.parentId.toString()] =
                                    mutableListOf(location)
                            }
                        }
                    }
                    InventoryLocationType.WORKPLACES -> {
                        val location = getWorkPlacesById(inventoryLocation.locationId)
                        location?.let { locationDomain ->
                            if (locationsByParentId.keys.contains(locationDomain.parentId)) {
                                locationsByParentId[locationDomain.parentId]?.add(
                                    locationDomain
                                )
                            } else {
                                locationsByParentId[locationDomain.parentId.toString()] =
                                    mutableListOf(locationDomain)
                            }
                        }
                    }
                    // A record with no location type adds nothing to the map.
                    null -> Unit
                }
            }

            // The grouping map goes to collectFullPaths, and its result is copied into a fresh
            // mutable list for the caller.
            return@withContext collectFullPaths(locationsByParentId).toMutableList()
        }

    /**
     * Does the same grouping as getLocationsByInventoryId, but from a caller-supplied list instead
     * of records loaded by inventory id.
     */
    suspend fun changeInventoryLocationParams(inventoryLocations: List<InventoryLocationDomain>?): MutableList<InventoryLocationParamDomain> =
        withContext(coreDispatchers.io) {
            // The input first goes through sortInventoryLocationsBody, so each group's order
            // follows that method's output rather than the caller's.
            val sortedInventoryLocations = sortInventoryLocationsBody(inventoryLocations)

            // Buildings are grouped under the "BUILDING" key, other locations under their parent id
            val locationsByParentId = mutableMapOf<String, MutableList<LocationInventoryDomain>>()
            // A null list makes no lookups and leaves the map empty. A null element reaches the
            // null branch through the safe call and is skipped.
            sortedInventoryLocations?.forEach { inventoryLocation ->
                when (inventoryLocation?.locationType) {
                    InventoryLocationType.BUILDING -> {
                        val location = getBuildingsById(inventoryLocation.locationId)
                        location?.let {
                            if (locationsByParentId.containsKey(InventoryLocationType.BUILDING.name)) {
                                locationsByParentId[InventoryLocationType.BUILDING.name]?.add(
                                    location
                                )
                            } else {
                                locationsByParentId[InventoryLocationType.BUILDING.name] =
                                    mutableListOf(location)
                            }
                        }
                    }
                    InventoryLocationType.FLOOR -> {
                        val location = getFloorsById(inventoryLocation.locationId)
                        location?.let {
                            if (locationsByParentId.keys.contains(location.parentId)) {
                                locationsByParentId[location.parentId]?.add(location)
                            } else {
                                locationsByParentId[location.parentId.toString()] =
                                    mutableListOf(location)
                            }
                        }
                    }
                    InventoryLocationType.PREMISES -> {
                        val location = getPremisesById(inventoryLocation.locationId)
                        location?.let {
                            if (locationsByParentId.keys.contains(location.parentId)) {
                                locationsByParentId[location.parentId]?.add(location)
                            } else {
                                locationsByParentId[location.parentId.toString()] =
                                    mutableListOf(location)
                            }
                        }
                    }
                    InventoryLocationType.WORKPLACES -> {
                        val location = getWorkPlacesById(inventoryLocation.locationId)
                        location?.let { locationDomain ->
                            if (locationsByParentId.keys.contains(locationDomain.parentId)) {
                                locationsByParentId[locationDomain.parentId]?.add(
                                    locationDomain
                                )
                            } else {
                                locationsByParentId[locationDomain.parentId.toString()] =
                                    mutableListOf(locationDomain)
                            }
                        }
                    }
                    null -> Unit
                }
            }

            // The map built from the caller's records goes through the same collectFullPaths step
            // as in getLocationsByInventoryId, so both methods return results of the same shape.
            return@withContext collectFullPaths(locationsByParentId).toMutableList()
        }

}
