/*
 * Serves the location hierarchy of buildings, floors, premises and work places, plus the locations
 * attached to an inventory, from either the server controller clients or the local DAOs, chosen
 * per call by isOnlineMode. List methods turn offset and limit into a server page and page size
 * through PageGetter, while offline they pass the raw offset and limit to sqlLocationsQuery and
 * run the result on LocationDao. Offline list rows get a has-children flag from a one-row child
 * query, and the by-id methods derive the same flag from LocationPathDao and the first
 * descendant's cancel field. updateInventoryLocations reconciles a new list with what is stored:
 * online by deleting and posting, offline by marking removed rows cancelled and rewriting the
 * rest.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.InventoryLocationSyncApi
import com.example.union_sync_api.entity.BuildingSyncEntity
import com.example.union_sync_api.entity.FloorSyncEntity
import com.example.union_sync_api.entity.InventoryLocationSyncEntity
import com.example.union_sync_api.entity.PremiseSyncEntity
import com.example.union_sync_api.entity.WorkPlaceSyncEntity
import com.example.union_sync_impl.dao.InventoryLocationDao
import com.example.union_sync_impl.dao.LocationDao
import com.example.union_sync_impl.dao.LocationPathDao
import com.example.union_sync_impl.dao.sqlLocationsQuery
import com.example.union_sync_impl.data.mapper.toBuildingSyncEntity
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toFloorSyncEntity
import com.example.union_sync_impl.data.mapper.toPremiseSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toWorkPlaceSyncEntity
import com.example.union_sync_impl.utils.PageGetter

import org.openapitools.client.apis.BuildingControllerApi
import org.openapitools.client.apis.FloorControllerApi
import org.openapitools.client.apis.InventoryLocationControllerApi
import org.openapitools.client.apis.PremisesControllerApi
import org.openapitools.client.apis.WorkPlaceControllerApi

/**
 * Holds no state besides its injected clients and DAOs, so calls are independent and the online or
 * offline source is decided separately for every call.
 */
internal class InventoryLocationSyncApiImpl(
    private val buildingControllerApi: BuildingControllerApi,
    private val floorControllerApi: FloorControllerApi,
    private val premisesControllerApi: PremisesControllerApi,
    private val workPlaceControllerApi: WorkPlaceControllerApi,
    private val inventoryLocationControllerApi: InventoryLocationControllerApi,
    private val inventoryLocationDao: InventoryLocationDao,
    private val locationDao: LocationDao,
    private val locationPathDao: LocationPathDao,
): InventoryLocationSyncApi {

    override suspend fun getBuildings(
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
        searchQuery: String?
    ): List<BuildingSyncEntity> {
        // Only the online branch uses page and pageSize; the offline query receives offset and
        // limit unchanged, so the two modes page by different values.
        val pageGetter = PageGetter(offset, limit)
        val pageSize = pageGetter.pageSize
        val page = pageGetter.getPage(pageSize)
        return if (!isOnlineMode) {
            val query = sqlLocationsQuery(
                searchQuery = searchQuery,
                index = offset,
                size = limit,
                locationType = "building"
            )
            // Rows are re-sorted case-insensitively by id after the query, and each building costs
            // one more query in hasActiveChildren, so a page of 20 buildings runs 21 queries.
            locationDao.getLocationsByType(query)
                .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.id })
                .map {
                    it.toBuildingSyncEntity(
                        hasFloor = hasActiveChildren(it.id)
                    )
                }
        } else {
            // A response whose list is null yields an empty result rather than failing.
            buildingControllerApi.apiCatalogsBuildingsGet(
                page = page,
                limit = pageSize,
                searchQuery = searchQuery
            ).list?.map { it.toSyncEntity() } ?: emptyList()
        }
    }

    override suspend fun getFloors(
        buildingId: String?,
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
        searchQuery: String?,
        isPaginationEnabled: Boolean
    ): List<FloorSyncEntity> {
        val pageGetter = PageGetter(offset, limit)
        val pageSize = pageGetter.pageSize
        val page = pageGetter.getPage(pageSize)
        return if (!isOnlineMode) {
            // With pagination the rows come from the parent-filtered query in whatever order it
            // returns; without it every child of buildingId is loaded through getAll and sorted by
            // id here.
            if (isPaginationEnabled) {
                val query = sqlLocationsQuery(
                    rootLocationId = buildingId,
                    searchQuery = searchQuery,
                    index = offset,
                    size = limit
                )
                locationDao.getLocationsByParentId(query)
                    .map { it.toFloorSyncEntity(hasActiveChildren(it.id)) }
            } else {
                locationDao.getAll(buildingId)
                    .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.id })
                    .map { it.toFloorSyncEntity(hasActiveChildren(it.id)) }
            }
        } else {
            // The first request is made in both cases; when pagination is off only its total is
            // used, for example a total of 37 becomes the limit of a second request that passes no
            // page.
            val firstPage = floorControllerApi.apiCatalogsFloorsGet(buildingId, page, pageSize, searchQuery)
            val items = if (isPaginationEnabled) {
                firstPage.list
            } else {
                // Reload everything in one request, using the reported total as the limit
                val secondPage = floorControllerApi.apiCatalogsFloorsGet(
                    buildingId = buildingId,
                    limit = firstPage.total,
                    searchQuery = searchQuery
                )
                secondPage.list
            }
            // A null list from whichever request was used gives an empty result.
            items?.map {it.toSyncEntity()} ?: emptyList()
        }
    }

    override suspend fun getPremises(
        floorId: String?,
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
        searchQuery: String?,
        isPaginationEnabled: Boolean,
    ): List<PremiseSyncEntity> {
        val pageGetter = PageGetter(offset, limit)
        val pageSize = pageGetter.pageSize
        val page = pageGetter.getPage(pageSize)
        return if (!isOnlineMode) {
            // Mirrors getFloors one level down, with floorId as the parent and hasActiveChildren
            // feeding the workplace flag of each premise.
            if (isPaginationEnabled) {
                val query = sqlLocationsQuery(
                    rootLocationId = floorId,
                    searchQuery = searchQuery,
                    index = offset,
                    size = limit
                )
                locationDao.getLocationsByParentId(query)
                    .map { it.toPremiseSyncEntity(hasActiveChildren(it.id)) }
            } else {
                locationDao.getAll(floorId)
                    .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.id })
                    .map { it.toPremiseSyncEntity(hasActiveChildren(it.id)) }
            }
        } else {
            // As with floors, a non-paginated call costs two server requests, the second sized by
            // the first's total.
            val firstPage = premisesControllerApi.apiCatalogsPremisesGet(floorId, page, pageSize, searchQuery)
            val items = if (isPaginationEnabled) {
                firstPage.list
            } else {
                premisesControllerApi.apiCatalogsPremisesGet(
                    floorId = floorId,
                    limit = firstPage.total,
                    searchQuery = searchQuery
                ).list
            }
            items?.map { it.toSyncEntity() } ?: emptyList()
        }
    }

    override suspend fun getWorkPlaces(
        premisesId: String?,
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
        searchQuery: String?,
        isPaginationEnabled: Boolean
    ): List<WorkPlaceSyncEntity> {
        val pageGetter = PageGetter(offset, limit)
        val pageSize = pageGetter.pageSize
        val page = pageGetter.getPage(pageSize)
        return if (!isOnlineMode) {
            // Work places are the bottom level, so no child check is made and no extra queries run
            // per row.
            if (isPaginationEnabled) {
                val query = sqlLocationsQuery(
                    rootLocationId = premisesId,
                    searchQuery = searchQuery,
                    index = offset,
                    size = limit
                )
                locationDao.getLocationsByParentId(query)
                    .map { it.toWorkPlaceSyncEntity() }
            } else {
                locationDao.getAll(premisesId)
                    .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.id })
                    .map { it.toWorkPlaceSyncEntity() }
            }
        } else {
            // Same two-request pattern as floors and premises when pagination is off.
            val firstPage = workPlaceControllerApi.apiCatalogsWorkPlacesGet(premisesId, page, pageSize, searchQuery)
            val items = if (isPaginationEnabled) {
                firstPage.list
            } else {
                val secondPage = workPlaceControllerApi.apiCatalogsWorkPlacesGet(
                    premisesId = premisesId,
                    limit = firstPage.total,
                    searchQuery = searchQuery
                )
                secondPage.list
            }
            items?.map { it.toSyncEntity() } ?: emptyList()
        }
    }

    // Checks for at least one child location by fetching a single row
    private suspend fun hasActiveChildren(parentId: String?): Boolean {
        // Asking for index 0 and size 1 limits the check to one row, so the answer is whether any
        // row matches the parent, not how many; a parent with no matching rows gives false.
        val query = sqlLocationsQuery(
            rootLocationId = parentId,
            index = 0L,
            size = 1L
        )
        return locationDao.getLocationsByParentId(query).isNotEmpty()
    }

    override suspend fun getInventoryLocations(
        inventoryId: String,
        isOnlineMode: Boolean
    ): List<InventoryLocationSyncEntity> {
        return if (!isOnlineMode) {
            inventoryLocationDao.getAll(inventoryId).map { it.toSyncEntity() }
        } else {
            inventoryLocationControllerApi.getInventoryLocationsById(inventoryId).list?.map { it.toSyncEntity() }
                ?: emptyList()
        }
    }

    override suspend fun getBuildingsById(
        buildingId: String,
        isOnlineMode: Boolean
    ): BuildingSyncEntity {
        return if (isOnlineMode) {
            buildingId.let { buildingControllerApi.getCatalogsBuildingsById(it).value.toSyncEntity() }
        } else {
            // The building row is read by id through getLocationByType and is used as non-null
            // below.
            val buildingLocationDb = locationDao.getLocationByType(buildingId)
            // The first path entry with a non-empty descendant decides whether active children exist
            val inventoryLocationPath = buildingLocationDb.id.let {
                locationPathDao.hasChildren(it)?.firstOrNull { seq -> !seq?.descendantLocationId.isNullOrEmpty() }
            }
            // When no path entry has a descendant, a null locationId is passed here.
            val inventoryLocation = locationDao.getLocationById(
                locationId = inventoryLocationPath?.descendantLocationId
            )
            // Only an exact false counts: a missing location, a missing locationDb, a null cancel
            // or a cancel of true all give hasFloor false. Only the first descendant found is
            // inspected, so a cancelled first descendant makes the flag false even if later ones
            // are active.
            if (inventoryLocation?.locationDb?.cancel == false) {
                buildingLocationDb.toBuildingSyncEntity(hasFloor = true)
            } else {
                buildingLocationDb.toBuildingSyncEntity(hasFloor = false)
            }
        }
    }

    override suspend fun getFloorsById(
        floorId: String,
        isOnlineMode: Boolean
    ): FloorSyncEntity {
        return if (isOnlineMode) {
            floorId.let { floorControllerApi.apiCatalogsFloorsIdGet(it).value.toSyncEntity() }
        } else {
            // Same derivation as getBuildingsById, giving the floor's hasPremises flag from the
            // first descendant in its path entries.
            val floorLocationDb = locationDao.getLocationByType(floorId)
            val inventoryLocationPath = floorLocationDb.id.let {
                locationPathDao.hasChildren(it)?.firstOrNull { seq -> !seq?.descendantLocationId.isNullOrEmpty() }
            }
            val inventoryLocation = locationDao.getLocationById(
                locationId = inventoryLocationPath?.descendantLocationId
            )
            // The early returns inside the if expression produce the same value the expression
            // would.
            if (inventoryLocation?.locationDb?.cancel == false) {
                return floorLocationDb.toFloorSyncEntity(hasPremises = true)
            } else {
                return floorLocationDb.toFloorSyncEntity(hasPremises = false)
            }
        }
    }

    override suspend fun getPremisesById(
        premisesId: String,
        isOnlineMode: Boolean
    ): PremiseSyncEntity {
        return if (isOnlineMode) {
            premisesId.let { premisesControllerApi.apiCatalogsPremisesIdGet(it).value.toSyncEntity() }
        } else {
            // Same derivation again, setting hasWorkplace from the first descendant's cancel
            // field.
            val premisesLocationDb = locationDao.getLocationByType(premisesId)
            val inventoryLocationPath = premisesLocationDb.id.let {
                locationPathDao.hasChildren(it)?.firstOrNull { seq -> !seq?.descendantLocationId.isNullOrEmpty() }
            }
            val inventoryLocation = locationDao.getLocationById(
                locationId = inventoryLocationPath?.descendantLocationId
            )
            if (inventoryLocation?.locationDb?.cancel == false) {
                return premisesLocationDb.toPremiseSyncEntity(hasWorkplace = true)
            } else {
                return premisesLocationDb.toPremiseSyncEntity(hasWorkplace = false)
            }
        }
    }

    override suspend fun getWorkPlacesById(
        workPlaceId: String,
        isOnlineMode: Boolean
    ): WorkPlaceSyncEntity {
        return if (isOnlineMode) {
            workPlaceId.let { workPlaceControllerApi.apiCatalogsWorkPlacesIdGet(it).value.toSyncEntity() }
        } else {
            // Work places carry no child flag, so the offline lookup needs no path query.
            locationDao.getLocationByType(workPlaceId).toWorkPlaceSyncEntity()
        }
    }

    override suspend fun updateInventoryLocations(
        inventoryId: String,
        locations: List<InventoryLocationSyncEntity>,
        userUpdated: String,
        isOnlineMode: Boolean
    ) {
        if (isOnlineMode) {
            // The server's current list for the inventory is the baseline for both the delete and
            // the post decisions.
            val serverLocations =
                inventoryLocationControllerApi.getInventoryLocationsById(inventoryId).list
            // Server entries missing from the new list are deleted, new entries are posted
            val locationsToDelete = serverLocations?.filter {
                // The id list of the new locations is rebuilt for every server entry, so the work
                // grows with the product of both list sizes.
                it.locationId !in locations.map { loc -> loc.locationId }
            } ?: emptyList()

            locationsToDelete.forEach {
                inventoryLocationControllerApi.inventoryLocationsDelete(it.id)
            }

            // If the server returned no list, every new location is posted; otherwise only those
            // whose locationId the server lacks. Entries already on the server are neither changed
            // nor reposted.
            locations?.forEach { loc ->
                if (serverLocations == null || loc.locationId !in serverLocations.map { it.locationId }) {
                    // An entry with a null inventoryId is skipped, and the posted DTO keeps the
                    // entry's own inventoryId rather than the inventoryId argument.
                    loc.inventoryId?.let {
                        inventoryLocationControllerApi.inventoryLocationsPost(loc.toDto())
                    }
                }
            }
        } else {
            // Offline removal is a soft delete: stored rows whose locationId is absent from the
            // new list are kept with cancel set to true.
            val locationsInDb = inventoryLocationDao.getAll(inventoryId)
            val locationsToDelete = locationsInDb.filter { dbLocation ->
                locations.none { it.locationId == dbLocation.locationId }
            }
            inventoryLocationDao.updateLocationByDeleted(
                locationsToDelete.map { it.copy(cancel = true) }
            )

            // A stored row is reused only when both locationId and the entry's own inventoryId
            // match; an entry with locationId L whose inventoryId differs from the stored one
            // keeps its own id instead.
            val locationsToInsert = locations.map { newLocation ->
                val id = locationsInDb.find {
                    it.locationId == newLocation.locationId && it.inventoryId == newLocation.inventoryId
                }?.id ?: newLocation.id
                // The insert date and inserting user are looked up by the matched id above. When
                // no stored row has that id, the current time and the
                // updating user are used.
                val insertDate = locationsInDb.find { it.id == id }?.insertDate
                    ?: System.currentTimeMillis()
                // Every written row gets a fresh update time, whether or not it changed.
                val updateDate = System.currentTimeMillis()
                val userInserted = locationsInDb.find { it.id == id }?.userInserted
                    ?: userUpdated

                // inventoryId is forced to the argument only after matching, so the match above
                // used the entry's original inventoryId.
                newLocation.copy(
                    id = id,
                    userInserted = userInserted,
                    userUpdated = userUpdated,
                    inventoryId = inventoryId,
                    dateInsert = insertDate,
                    dateUpdate = updateDate,
                )
            }

            // Every entry in the new list is written with cancel false, so a row cancelled earlier
            // and matched again by id is written back with cancel false.
            inventoryLocationDao.insertAll(locationsToInsert.map { it.toDb(cancel = false) })
        }
    }
}
