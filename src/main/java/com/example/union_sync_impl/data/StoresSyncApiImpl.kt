/*
 * Reads stores and a single store's detail from either the remote catalog API or the local
 * database, chosen per call by isOnlineMode. Both methods run their lookups on the io dispatcher
 * and map the results to sync entities. Store detail collects the store's plants through
 * plant-store links, fetching each linked plant separately.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.PlantStoreLinkApi
import com.example.union_sync_api.data.StoreSyncApi
import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.StoreDetailSyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity
import com.example.union_sync_impl.dao.PlantDao
import com.example.union_sync_impl.dao.PlantStoreLinkDao
import com.example.union_sync_impl.dao.StoreDao
import com.example.union_sync_impl.dao.sqlStoreQuery
import com.example.union_sync_impl.data.mapper.toDetailSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.PlantControllerApi
import org.openapitools.client.apis.StoreControllerApi

class StoresSyncApiImpl(
    val storeApi: StoreControllerApi,
    val plantControllerApi: PlantControllerApi,
    private val plantStoreLinkApi: PlantStoreLinkApi,
    val storeDao: StoreDao,
    val plantDao: PlantDao,
    val plantStoreLinkDao: PlantStoreLinkDao,
    private val dispatchers: CoreDispatchers
) : StoreSyncApi {

    /**
     * Online requests are page-based, so the page and page size come from PageGetter. The offline
     * SQL query takes offset and limit as given.
     */
    override suspend fun getStores(textQuery: String?, offset: Long?, limit: Long?, isOnlineMode: Boolean): List<StoreSyncEntity> {
        val pageGetter = PageGetter(offset, limit)
        val pageSize = pageGetter.pageSize
        val page = pageGetter.getPage(pageSize)

        return withContext(dispatchers.io) {
            if (isOnlineMode) {
                // If the response has no list, the result is empty rather than a failure.
                storeApi.apiCatalogsStoresGet(page, pageSize, textQuery)
                    .list.orEmpty().map { store -> store.toSyncEntity() }
            } else {
                storeDao.getAll(sqlStoreQuery(textQuery = textQuery, offset = offset, limit = limit))
                    .map { store -> store.toSyncEntity() }
            }
        }
    }

    override suspend fun getStoreDetail(id: String, isOnlineMode: Boolean): StoreDetailSyncEntity {
        val plants = mutableListOf<PlantSyncEntity?>()
        // Links are loaded before the dispatcher switch, in the same mode as the detail request.
        val plantStoreLinks = plantStoreLinkApi.getPlantStoreLinks(null, isOnlineMode = isOnlineMode)

        return withContext(dispatchers.io) {
            if (isOnlineMode) {
                val store = storeApi.apiCatalogsStoresIdGet(id).value
                // Links are matched against the id the server returned, not the id argument. Links
                // without a plantId are skipped, and each remaining plant costs one request, made
                // in sequence.
                plantStoreLinks.filter { link -> link.storeId == store.id }
                    .takeIf { it.isNotEmpty() }
                    ?.forEach { link ->
                        link.plantId?.let { plantId ->
                            plantControllerApi.apiCatalogsPlantsIdGet(plantId).value.toSyncEntity()?.let { plant ->
                                plants.add(plant)
                            }
                        }
                    }
                store.toDetailSyncEntity(plants.filterNotNull())
            } else {
                val store = storeDao.getById(id)
                // Offline, links come from the local link table keyed by the id argument, and each
                // linked plant is a separate DAO lookup.
                plantStoreLinkDao.getByStoreId(id).forEach { link ->
                    link.plantId?.let { plantId ->
                        plants.add(plantDao.getById(plantId).toSyncEntity())
                    }
                }
                // Plants whose mapping yields null are dropped here.
                store.toDetailSyncEntity(plants.filterNotNull())
            }
        }
    }
}
