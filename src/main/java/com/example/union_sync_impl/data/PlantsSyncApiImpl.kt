/*
 * Serves plant catalog data either from the local database through DAOs or from the remote catalog
 * endpoints, and isOnlineMode picks the source on each call. getPlants returns one page of plants,
 * and getPlantDetail adds the plant's linked stores and locations to a single detail entity. The
 * link lists are loaded before the switch to the io dispatcher, and every DAO and REST call runs
 * inside withContext(coreDispatchers.io).
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.PlantLocationLinkApi
import com.example.union_sync_api.data.PlantStoreLinkApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_api.entity.PlantDetailSyncEntity
import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity
import com.example.union_sync_impl.dao.LocationDao
import com.example.union_sync_impl.dao.PlantDao
import com.example.union_sync_impl.dao.PlantLocationLinkDao
import com.example.union_sync_impl.dao.PlantStoreLinkDao
import com.example.union_sync_impl.dao.StoreDao
import com.example.union_sync_impl.dao.sqlPlantQuery
import com.example.union_sync_impl.data.mapper.toDetailSyncEntity
import com.example.union_sync_impl.data.mapper.toLocationSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.PlantControllerApi
import org.openapitools.client.apis.StoreControllerApi
import org.openapitools.client.custom_api.TerminalLocationControllerApi

internal class PlantsSyncApiImpl(
    val plantDao: PlantDao,
    val storeDao: StoreDao,
    val locationDao: LocationDao,
    val plantStoreLinkDao: PlantStoreLinkDao,
    val plantLocationLinkDao: PlantLocationLinkDao,

    val plantControllerApi: PlantControllerApi,
    val storeControllerApi: StoreControllerApi,
    val locationrControllerApi: TerminalLocationControllerApi,
    private val plantStoreLinkApi: PlantStoreLinkApi,
    private val plantLocationLinkApi: PlantLocationLinkApi,
    
    private val coreDispatchers: CoreDispatchers,
) : PlantSyncApi {

    override suspend fun getPlants(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<PlantSyncEntity> {
        return withContext(coreDispatchers.io) {
            // In offline mode the text filter, offset and limit all go into the SQL query builder,
            // so the database does the filtering and paging.
            if (!isOnlineMode) plantDao.getAll(sqlPlantQuery(textQuery, offset = offset, limit = limit)).map { it.toSyncEntity() }
            else {
                // The remote endpoint takes the value PageGetter derives from offset and limit,
                // not the raw offset, while limit is sent unchanged; a null list in the response
                // becomes an empty result.
                val pageGetter = PageGetter(offset, limit)
                plantControllerApi.apiCatalogsPlantsGet(
                    offset = pageGetter.getPage(pageGetter.pageSize),
                    limit = limit,
                    name = textQuery,
                ).list?.map { it.toSyncEntity() }.orEmpty()
            }
        }
    }

    override suspend fun getPlantDetail(
        id: String,
        isOnlineMode: Boolean
    ): PlantDetailSyncEntity {
        val storeListSync = mutableListOf<StoreSyncEntity?>()
        val locationListSync = mutableListOf<LocationSyncEntity?>()

        // Store links are requested without a plant filter and narrowed by plant id further down,
        // whereas location links are requested with plantId; both lists are fetched in both modes.
        val plantStoreLinks = plantStoreLinkApi.getPlantStoreLinks(null, isOnlineMode = isOnlineMode)
        val plantLocationLinks = plantLocationLinkApi.getPlantLocationLinks(null, isOnlineMode = isOnlineMode, plantId = id)

        return withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                val plant = plantControllerApi.apiCatalogsPlantsIdGet(id).value
                // The match uses the id the server returned for the plant, not the id argument.
                val storeIds = plantStoreLinks.filter { it.plantId == plant.id }
                if (storeIds.isNotEmpty()) {
                    storeIds.forEach {
                        // Each matching link costs one more network request, and a link with a
                        // null storeId adds nothing.
                        val store = it.storeId?.let { storeId ->
                             storeControllerApi.apiCatalogsStoresIdGet(storeId).value.toSyncEntity()
                        }
                        store?.let { storeListSync.add(it) }
                    }
                }

                val locationIds = plantLocationLinks.filter { it.plantId == plant.id }
                if (locationIds.isNotEmpty()) {
                    locationIds.forEach {
                        // Locations are fetched one request per link, in the same way as stores,
                        // and a link with a null locationId is skipped.
                        val location = it.locationId?.let { locationId ->
                             locationrControllerApi.apiTerminalLocationsByIdGet(locationId).toLocationSyncEntity()
                        }
                        location?.let { locationListSync.add(it) }
                    }
                }

                // Only non-null entries are added on this path, so filterNotNull here just narrows
                // the nullable element type.
                plant.toDetailSyncEntity(storeListSync.filterNotNull(), locationListSync.filterNotNull())
            } else {
                val plant = plantDao.getById(id)
                // The offline branch reads its links from the link DAOs by plant id and ignores
                // the link lists fetched above.
                val storeIds = plantStoreLinkDao.getByPlantId(id)
                storeIds.forEach {
                    it.storeId?.let { storeId ->
                        val store = storeDao.getById(storeId).toSyncEntity()
                        storeListSync.add(store)
                    }
                }
                val locationIds = plantLocationLinkDao.getByPlantId(id)
                locationIds.forEach {
                    it.locationId?.let { locationId ->
                        val locationDb = locationDao.getLocationById(locationId)
                        // A missing location row, or a row without locationDb, gives null; it is
                        // still added to the list and then dropped by filterNotNull below.
                        val locationSync = locationDb?.locationDb?.let { location ->
                            location.toLocationSyncEntity(locationDb.locationTypeDb)
                        }
                        locationListSync.add(locationSync)
                    }
                }
                // For example, if two location links exist and only one resolves, the detail
                // entity carries one location.
                plant.toDetailSyncEntity(storeListSync.filterNotNull(), locationListSync.filterNotNull())
            }
        }
    }
}
