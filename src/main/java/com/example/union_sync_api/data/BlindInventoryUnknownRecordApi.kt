/*
 * Reads the unknown records of one blind inventory page by page and saves a batch of them, each
 * call taking an online-mode flag.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity

interface BlindInventoryUnknownRecordApi {
    suspend fun getAll(
        offset: Long? = null,
        limit: Long? = null,
        blindInventoryId: String,
        isOnlineMode: Boolean
    ): List<BlindInventoryUnknownRecordEntity>

    suspend fun saveAll(
        records: List<BlindInventoryUnknownRecordEntity>,
        isOnlineMode: Boolean
    )
}
