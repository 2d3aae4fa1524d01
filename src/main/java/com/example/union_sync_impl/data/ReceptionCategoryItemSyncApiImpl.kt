/*
 * Returns reception item categories from one of two sources: the local database, filtered by a
 * text query, or the remote categories endpoint. Each row or response item is mapped to the shared
 * sync entity.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.ReceptionItemCategorySyncApi
import com.example.union_sync_api.entity.ReceptionItemCategorySyncEntity
import com.example.union_sync_impl.dao.ReceptionItemCategoryDao
import com.example.union_sync_impl.dao.sqlReceptionItemCategoryQuery
import com.example.union_sync_impl.data.mapper.toReceptionItemCategorySyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity

import org.openapitools.client.apis.ReceptionItemControllerApi

class ReceptionCategoryItemSyncApiImpl(
    private val receptionItemCategoryDao: ReceptionItemCategoryDao,
    private val receptionItemControllerApi: ReceptionItemControllerApi
) : ReceptionItemCategorySyncApi {
    /**
     * In online mode textQuery is not used, so the remote call returns the whole category list
     * without filtering.
     */
    override suspend fun getAll(
        textQuery: String?,
        isOnlineMode: Boolean,
    ): List<ReceptionItemCategorySyncEntity> {
        return if (!isOnlineMode) {
            receptionItemCategoryDao.getAll(sqlReceptionItemCategoryQuery(textQuery))
                .map { it.toSyncEntity() }
        } else {
            // A null list in the response gives an empty list rather than null.
            receptionItemControllerApi.apiEnumsRemainsCategoriesGet()
                .list
                ?.map { it.toReceptionItemCategorySyncEntity() } ?: emptyList()
        }
    }
}
