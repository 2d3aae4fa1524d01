/*
 * Lists stores by an optional text query with optional offset/limit paging, and loads the non-null
 * detail of one store by id.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.StoreDetailSyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity

interface StoreSyncApi {

    suspend fun getStores(
        textQuery: String?,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<StoreSyncEntity>

    suspend fun getStoreDetail(
        id: String,
        isOnlineMode: Boolean
    ): StoreDetailSyncEntity
}
