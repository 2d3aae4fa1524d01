/*
 * Lists and fetches nomenclature groups, from the database the sync filled when offline or from
 * the server when online, always on the io dispatcher of CoreDispatchers. Offline, the listing
 * builds a SQL query from the text filter, offset and limit; online, PageGetter turns offset and
 * limit into a page number and page size. The detail lookup throws rather than returning null.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.NomenclatureGroupSyncApi
import com.example.union_sync_api.entity.NomenclatureGroupSyncEntity
import com.example.union_sync_impl.dao.NomenclatureGroupDao
import com.example.union_sync_impl.dao.sqlNomenclatureGroupQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.NomenclatureGroupControllerApi

/**
 * Offline, reads the database that the sync filled; online, asks the server.
 */
class NomenclatureGroupSyncApiImpl(
    private val nomenclatureGroupDao: NomenclatureGroupDao,
    private val nomenclatureGroupControllerApi: NomenclatureGroupControllerApi,
    private val coreDispatchers: CoreDispatchers
) : NomenclatureGroupSyncApi {
    /**
     * Offline, a null textQuery, offset or limit is handed to the query builder as it is. Online,
     * a null list in the response becomes an empty list.
     */
    override suspend fun getNomenclatureGroups(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<NomenclatureGroupSyncEntity> = withContext(coreDispatchers.io) {
        if (!isOnlineMode) {
            nomenclatureGroupDao.getAll(sqlNomenclatureGroupQuery(textQuery = textQuery, offset = offset, limit = limit)).map { it.toSyncEntity() }
        } else {
            val pageGetter = PageGetter(offset, limit)
            nomenclatureGroupControllerApi.getAll(textQuery, pageGetter.getPage(pageGetter.pageSize), pageGetter.pageSize)
                .list?.map { it.toSyncEntity() }.orEmpty()
        }
    }

    /**
     * When the row or the server value is null, requireNotNull throws IllegalArgumentException
     * with the message "No nomenclature group" plus the id, so callers must expect an exception
     * for unknown ids.
     */
    override suspend fun getNomenclatureGroupDetail(id: String, isOnlineMode: Boolean): NomenclatureGroupSyncEntity = withContext(coreDispatchers.io) {
        if (!isOnlineMode) {
            requireNotNull(nomenclatureGroupDao.getById(id)) { "No nomenclature group $id" }.toSyncEntity()
        } else {
            requireNotNull(nomenclatureGroupControllerApi.getById(id).value) { "No nomenclature group $id" }.toSyncEntity()
        }
    }
}
