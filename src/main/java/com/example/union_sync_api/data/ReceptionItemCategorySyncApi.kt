/*
 * Suspending contract returning reception item categories, taking an optional text query that
 * defaults to null.
 */
package com.example.union_sync_api.data

import com.example.union_sync_api.entity.ReceptionItemCategorySyncEntity

interface ReceptionItemCategorySyncApi {
    suspend fun getAll(textQuery: String? = null, isOnlineMode: Boolean): List<ReceptionItemCategorySyncEntity>
}
