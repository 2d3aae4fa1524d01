/*
 * Declares suspending data access for inventory locations: reading the locations saved for an
 * inventory, listing or fetching by id each level from buildings down to workplaces, and saving a
 * new location list along with the updating user.
 */
package ru.ixvelin.union.inventoryLocations.domain

interface InventoryLocationRepository {

    suspend fun getInventoryLocationsById(inventoryId: String): List<InventoryLocationDomain>

    /**
     * Offset and limit are nullable but have no defaults, so callers must pass them, even if only
     * as null.
     */
    suspend fun getBuildings(
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null
    ): List<LocationInventoryDomain>

    suspend fun getBuildingsById(buildingId: String): LocationInventoryDomain

    /**
     * Floors, premises and workplaces each take the id of the level above as an optional filter,
     * while buildings have none.
     */
    suspend fun getFloors(
        buildingId: String? = null,
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null,
        isPaginationEnabled: Boolean = false,
    ): List<LocationInventoryDomain>

    suspend fun getFloorsById(floorId: String): LocationInventoryDomain

    suspend fun getPremises(
        floorId: String? = null,
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null,
        isPaginationEnabled: Boolean = false,
    ): List<LocationInventoryDomain>

    suspend fun getPremisesById(premisesId: String): LocationInventoryDomain

    suspend fun getWorkPlaces(
        premisesId: String? = null,
        offset: Long?,
        limit: Long?,
        searchQuery: String? = null,
        isPaginationEnabled: Boolean = false,
    ): List<LocationInventoryDomain>

    suspend fun getWorkPlacesById(workPlaceId: String): LocationInventoryDomain

    suspend fun updateInventoryLocations(
        inventoryId: String,
        locations: List<InventoryLocationDomain>?,
        userUpdated: String
    )
}
