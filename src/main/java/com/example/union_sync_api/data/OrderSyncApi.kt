/*
 * Declares one suspending call that lists orders, optionally filtered by text, with no offset,
 * limit or isOnlineMode.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.OrderSyncEntity

interface OrderSyncApi {
    suspend fun getAll(
        textQuery: String? = null,
    ): List<OrderSyncEntity>
}
