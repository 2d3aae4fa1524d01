/*
 * Reads producers, as a page matching textQuery or as one by id; isOnlineMode chooses server or
 * local data.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.ProducerSyncEntity

interface ProducerSyncApi {
    suspend fun getProducers(
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<ProducerSyncEntity>

    suspend fun getProducerDetail(id: String, isOnlineMode: Boolean): ProducerSyncEntity
}
