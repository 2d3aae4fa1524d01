package com.example.union_sync_impl.data

import com.example.union_sync_api.data.MalfunctionSyncApi
import com.example.union_sync_api.entity.MalfunctionSyncEntity
import com.example.union_sync_impl.dao.MalfunctionDao
import com.example.union_sync_impl.dao.sqlMalfunctionQuery
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.MalfunctionControllerApi

/**
 * Sends each malfunction read or write either to the remote controller API or to the local DAO,
 * chosen per call by isOnlineMode.
 */
internal class MalfunctionSyncApiImpl(
    private val coreDispatchers: CoreDispatchers,
    private val malfunctionControllerApi: MalfunctionControllerApi,
    private val malfunctionDao: MalfunctionDao
) : MalfunctionSyncApi {

    override suspend fun getMalfunctions(
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
        textQuery: String?
    ): List<MalfunctionSyncEntity> = withContext(coreDispatchers.io) {
        // Offline, the same limit, offset and text filter become a SQL query, and the DAO rows are
        // mapped to sync entities.
        if (isOnlineMode.not()) {
            val query = sqlMalfunctionQuery(
                limit = limit,
                offset = offset,
                textQuery = textQuery
            )
            return@withContext malfunctionDao.getAll(query).map { it.toSyncEntity() }
        }

        // Online, PageGetter turns offset and limit into a page index, while the request's size is
        // still the raw limit.
        val pageGetter = PageGetter(offset, limit)
        val pageSize = pageGetter.pageSize
        // If the response has a null list, the result is an empty list rather than an error.
        malfunctionControllerApi.getMalfunctions(
            page = pageGetter.getPage(pageSize),
            size = limit,
            searchQuery = textQuery
        ).list?.map { it.toSyncEntity() }.orEmpty()
    }

    /**
     * Unlike the list and create methods, this one does not switch to the io dispatcher, so it
     * runs in the caller's coroutine context.
     */
    override suspend fun getMalfunction(
        isOnlineMode: Boolean,
        id: String
    ): MalfunctionSyncEntity =
        if (isOnlineMode) {
            malfunctionControllerApi.getMalfunction(id).value.toSyncEntity()
        } else {
            malfunctionDao.getById(id).toSyncEntity()
        }

    override suspend fun createMalfuntion(
        isOnlineMode: Boolean,
        malfunction: MalfunctionSyncEntity
    ): MalfunctionSyncEntity = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            malfunctionControllerApi.postMalfunction(
                malfuntion = malfunction.toDto()
            ).value.toSyncEntity()
        } else {
            // After the insert, the row is read back by id, so the caller gets what was stored
            // rather than the object it passed in.
            malfunctionDao.insert(malfunction.toDb())
            // isOnlineMode is false on this branch, so this call reads from the DAO.
            getMalfunction(isOnlineMode, malfunction.id)
        }
    }

    /**
     * Returns nothing: online, the PUT response is discarded, and offline the row is written with
     * the same insert used for creation.
     */
    override suspend fun updateMalfunction(
        isOnlineMode: Boolean,
        malfunction: MalfunctionSyncEntity
    ) {
        if (isOnlineMode) {
            malfunctionControllerApi.putMalfunction(
                id = malfunction.id,
                malfuntion = malfunction.toDto()
            )
        } else {
            malfunctionDao.insert(malfunction.toDb())
        }
    }
}
