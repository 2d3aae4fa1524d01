/*
 * Lists, counts and fetches nomenclatures, filtered by text and group, from the local database
 * when offline or from the server when online. Every call switches to the io dispatcher of
 * CoreDispatchers. The list and the count share the same filter query builder offline and the same
 * server endpoint online, so they agree on which rows match.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.NomenclatureSyncApi
import com.example.union_sync_api.entity.NomenclatureDetailSyncEntity
import com.example.union_sync_api.entity.NomenclatureSyncEntity
import com.example.union_sync_impl.dao.NomenclatureDao
import com.example.union_sync_impl.dao.sqlNomenclatureQuery
import com.example.union_sync_impl.data.mapper.toDetailSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.NomenclatureControllerApi

/**
 * Offline, reads the database that the sync filled; online, asks the server.
 */
class NomenclatureSyncApiImpl(
    private val nomenclatureDao: NomenclatureDao,
    private val nomenclatureControllerApi: NomenclatureControllerApi,
    private val coreDispatchers: CoreDispatchers
) : NomenclatureSyncApi {
    /**
     * Offline, the filters and paging go into one SQL query. Online, PageGetter turns offset and
     * limit into a page and page size, and a null list in the response gives an empty result.
     */
    override suspend fun getNomenclatures(
        textQuery: String?,
        groupId: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<NomenclatureSyncEntity> = withContext(coreDispatchers.io) {
        if (!isOnlineMode) {
            nomenclatureDao.getAll(sqlNomenclatureQuery(textQuery, groupId, offset, limit)).map { it.toSyncEntity() }
        } else {
            val pageGetter = PageGetter(offset, limit)
            nomenclatureControllerApi.getAll(textQuery, groupId, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize)
                .list?.map { it.toSyncEntity() }.orEmpty()
        }
    }

    /**
     * Offline, the same filter query is built with isFilterCount = true and without offset or
     * limit. Online, page 0 of size 1 is requested only for its total, and a null total counts as
     * 0.
     */
    override suspend fun getNomenclaturesCount(
        textQuery: String?,
        groupId: String?,
        isOnlineMode: Boolean
    ): Long = withContext(coreDispatchers.io) {
        if (!isOnlineMode) {
            nomenclatureDao.getCount(sqlNomenclatureQuery(textQuery, groupId, isFilterCount = true))
        } else {
            nomenclatureControllerApi.getAll(textQuery, groupId, 0, 1).total ?: 0
        }
    }

    /**
     * Offline, the DAO result is mapped with no null check. Online, only the base nomenclature is
     * wrapped, so every other detail field keeps its default; a null server value throws
     * IllegalArgumentException.
     */
    override suspend fun getNomenclatureDetail(id: String, isOnlineMode: Boolean): NomenclatureDetailSyncEntity =
        withContext(coreDispatchers.io) {
            if (!isOnlineMode) {
                nomenclatureDao.getById(id).toDetailSyncEntity()
            } else {
                NomenclatureDetailSyncEntity(
                    requireNotNull(nomenclatureControllerApi.getById(id).value) { "No nomenclature $id" }.toSyncEntity()
                )
            }
        }
}
