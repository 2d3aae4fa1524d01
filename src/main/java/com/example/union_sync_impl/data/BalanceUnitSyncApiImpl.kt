/*
 * Serves balance units either from the local database through BalanceUnitDao or from the remote
 * catalog API, and maps every row to BalanceUnitSyncEntity with toSyncEntity. Each method runs its
 * DAO or network work on the io dispatcher from CoreDispatchers. getAllBalanceUnits always reads
 * locally, while the paged list and detail lookups pick their source from isOnlineMode.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_impl.dao.BalanceUnitDao
import com.example.union_sync_impl.dao.sqlBalanceUnitQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.BalanceUnitControllerApi

class BalanceUnitSyncApiImpl(
    private val balanceUnitsDao: BalanceUnitDao,
    private val balanceUnitsApi: BalanceUnitControllerApi,
    private val coreDispatchers: CoreDispatchers
) : BalanceUnitSyncApi {

    override suspend fun getAllBalanceUnits(textQuery: String?): List<BalanceUnitSyncEntity> =
        withContext(coreDispatchers.io) {
            val preparedQuery = sqlBalanceUnitQuery(textQuery)
            balanceUnitsDao.getAll(preparedQuery).map {
                it.toSyncEntity()
            }
        }

    override suspend fun getBalanceUnits(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<BalanceUnitSyncEntity> = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            // The online path turns offset and limit into a page number through PageGetter, yet
            // still sends the raw limit as pageSize to the API.
            PageGetter(offset, limit).run {
                val page = getPage(pageSize)

                val response =
                    balanceUnitsApi.apiCatalogsBalanceUnitsGet(
                        filter = textQuery,
                        page = page,
                        pageSize = limit
                    )
                // A response with a null list gives an empty result instead of failing.
                response.list?.map { it.toSyncEntity() }.orEmpty()
            }
        } else {
            // Offline, offset and limit go into the SQL query itself, so the database does the
            // paging.
            balanceUnitsDao.getAll(
                sqlBalanceUnitQuery(textQuery, offset, limit)
            ).map {
                it.toSyncEntity()
            }
        }
    }

    override suspend fun getBalanceUnitDetail(id: String, isOnlineMode: Boolean): BalanceUnitSyncEntity =
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                balanceUnitsApi.apiCatalogsBalanceUnitsIdGet(id)
                    .value
                    .toSyncEntity()
            } else {
                balanceUnitsDao.getById(id).toSyncEntity()
            }
        }

}
