/*
 * Reads counterparties, as a page matching textQuery or as one by id; isOnlineMode picks the
 * server or the local copy.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.CounterpartySyncEntity

interface CounterpartySyncApi {
    suspend fun getCounterparties(
        textQuery: String? = null,
        offset: Long? = null,
        limit: Long? = null,
        isOnlineMode: Boolean
    ): List<CounterpartySyncEntity>

    suspend fun getCounterpartyDetail(id: String, isOnlineMode: Boolean): CounterpartySyncEntity
}
