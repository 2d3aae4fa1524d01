/*
 * Serves plant-location links either from the local database or from the remote controller API,
 * chosen per call by isOnlineMode, and converts both kinds of result into
 * PlantLocationLinkSyncEntity through toSyncEntity. Each method switches to coreDispatchers.io
 * before touching the DAO or the network, so callers may invoke them from any coroutine.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.PlantLocationLinkApi
import com.example.union_sync_api.entity.PlantLocationLinkSyncEntity
import com.example.union_sync_impl.dao.PlantLocationLinkDao
import com.example.union_sync_impl.dao.sqlPlantLocationLinkQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.PlantLocationLinkControllerApi

class PlantLocationLinkApiImpl(
    internal val plantLocationLinkDao: PlantLocationLinkDao,
    internal val plantLocationLinkControllerApi: PlantLocationLinkControllerApi,
    private val coreDispatchers: CoreDispatchers
) : PlantLocationLinkApi {

    override suspend fun getPlantLocationLinks(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean,
        plantId: String?
    ): List<PlantLocationLinkSyncEntity> = withContext(coreDispatchers.io) {

        // Offline path: textQuery, offset, limit and plantId are all folded into one SQL query, so
        // filtering and paging happen in the database.
        if (!isOnlineMode) {

            val query =
                sqlPlantLocationLinkQuery(
                    textQuery = textQuery,
                    offset = offset,
                    limit = limit,
                    plantId = plantId,
                )

            return@withContext plantLocationLinkDao.getAll(
                query,
            ).map {
                it.toSyncEntity()
            }

        }
        // Online path: PageGetter derives the page number from offset and limit, while size is
        // sent as the limit value unchanged.
        val pageGetter = PageGetter(offset, limit)
        val pageSize = pageGetter.pageSize

        // The response's list may be null, and orEmpty turns that into an empty result instead of
        // failing in map.
        return@withContext plantLocationLinkControllerApi.apiDocsPlantLocationLinksGet(
            page = pageGetter.getPage(pageSize),
            size = limit,
            searchQuery = textQuery,
        )
            .list
            .orEmpty()
            .map { it.toSyncEntity() }
    }

    override suspend fun getPlantLocationLinkById(
        id: String,
        isOnlineMode: Boolean
    ): PlantLocationLinkSyncEntity {

        return withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                return@withContext plantLocationLinkControllerApi.apiDocsPlantLocationLinksIdGet(id).value.toSyncEntity()
            }
            return@withContext plantLocationLinkDao.getById(id).toSyncEntity()
        }
    }

}
