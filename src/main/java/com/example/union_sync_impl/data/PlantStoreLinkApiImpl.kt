/*
 * Provides plant-store links from the local DAO when offline and from the catalogs controller API
 * when online, mapping every row or response item to PlantStoreLinkSyncEntity with toSyncEntity.
 * Both methods run their work inside withContext(coreDispatchers.io), and the isOnlineMode flag
 * alone decides which source answers; no result is cached or written back.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.PlantStoreLinkApi
import com.example.union_sync_api.entity.PlantStoreLinkSyncEntity
import com.example.union_sync_impl.dao.PlantStoreLinkDao
import com.example.union_sync_impl.dao.sqlPlantStoreLinkQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.PlantStoreLinkControllerApi

class PlantStoreLinkApiImpl(
    internal val plantStoreLinkDao: PlantStoreLinkDao,
    internal val plantStoreLinkControllerApi: PlantStoreLinkControllerApi,
    private val coreDispatchers: CoreDispatchers
) : PlantStoreLinkApi {

    override suspend fun getPlantStoreLinks(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<PlantStoreLinkSyncEntity>  = withContext(coreDispatchers.io) {

        // Offline, textQuery, offset and limit become one SQL query, so the database does the
        // search and paging.
        if (!isOnlineMode) {

            val query =
                sqlPlantStoreLinkQuery(
                    textQuery = textQuery,
                    offset = offset,
                    limit = limit
                )
            return@withContext  plantStoreLinkDao.getAll(query).map { it.toSyncEntity() }

        }
        // Online, PageGetter turns offset and limit into a page number; size still receives limit
        // directly, and a null list becomes an empty result.
        val pageGetter = PageGetter(offset, limit)
        val pageSize = pageGetter.pageSize
        return@withContext  plantStoreLinkControllerApi.apiCatalogsPlantStoreLinksGet(
            page = pageGetter.getPage(pageSize),
            size = limit,
            searchQuery = textQuery,
        ).list
            .orEmpty()
            .map { it.toSyncEntity() }
    }

    override suspend fun getPlantStoreLinkById(id: String, isOnlineMode: Boolean): PlantStoreLinkSyncEntity {
        return withContext(coreDispatchers.io) {
            // For a single id, the remote response's value is mapped when online, and the DAO row
            // is mapped when offline.
            if (isOnlineMode) {
                return@withContext plantStoreLinkControllerApi.apiCatalogPlantStoreLinksIdGet(id).value.toSyncEntity()
            } else {
                return@withContext plantStoreLinkDao.getById(id).toSyncEntity()
            }
        }
    }
}
