/*
 * Serves fixed-asset classes either from the local database or from the remote controller API,
 * chosen on each call by isOnlineMode. The list method turns offset and limit into a page and page
 * size for the remote call, while the local SQL query takes offset and limit directly. Both paths
 * map their results to sync entities.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.FixedAssetsClassesSyncApi
import com.example.union_sync_api.entity.FixedAssetsClassesSyncEntity
import com.example.union_sync_impl.dao.FixedAssetsClassesDao
import com.example.union_sync_impl.dao.sqlFixedAssetsClassesQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import org.openapitools.client.apis.FixedAssetsClassesControllerApi

internal class FixedAssetsClassesSyncApiImpl(
    private val fixedAssetsClassesControllerApi: FixedAssetsClassesControllerApi,
    private val fixedAssetsClassesDao: FixedAssetsClassesDao
) : FixedAssetsClassesSyncApi {

    override suspend fun getFixedAssetsClasses(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<FixedAssetsClassesSyncEntity> {
        val pageGetter = PageGetter(offset, limit)
        val pageSize = pageGetter.pageSize
        // The page values are worked out on both paths but are only sent on the online path.
        val page = pageGetter.getPage(pageSize)

        if (!isOnlineMode) {
            return fixedAssetsClassesDao.getAll(
                sqlFixedAssetsClassesQuery(
                    textQuery = textQuery,
                    offset = offset,
                    limit = limit
                )
            ).map { it.toSyncEntity() }
        }
        // A response whose list is null gives an empty result instead of null.
        return fixedAssetsClassesControllerApi
            .fixedAssetsClassesGet(
                textQuery = textQuery,
                page = page,
                pageSize = pageSize
            ).list?.map {
                it.toSyncEntity()
            } ?: listOf()
    }

    override suspend fun getFixedAssetsClassesDetail(
        id: String,
        isOnlineMode: Boolean
    ): FixedAssetsClassesSyncEntity {
        // Online, the entity is taken from the response's value; offline, the row is looked up by
        // id through the DAO.
        return if (isOnlineMode) {
            fixedAssetsClassesControllerApi.fixedAssetsClassesGetById(id).value.toSyncEntity()
        } else {
            fixedAssetsClassesDao.getById(id).toSyncEntity()
        }
    }
}
