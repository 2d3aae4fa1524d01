package com.example.union_sync_api.data

import com.example.union_sync_api.entity.ReserveDetailSyncEntity
import com.example.union_sync_api.entity.ReserveSyncEntity

/**
 * Remains (reserves) served from the local database or the server; SyncModule binds it to
 * ReserveSyncApiImpl.
 */
interface ReserveSyncApi {
    /** A page of the remains whose text matches [textQuery], of the given structural unit, MOL and location. */
    suspend fun getAllReserves(
        isOnlineMode: Boolean,
        textQuery: String? = null,
        structuralId: String? = null,
        molId: String? = null,
        locationId: String? = null,
        offset: Long? = null,
        limit: Long? = null,
    ): List<ReserveSyncEntity>

    /** One remains with the references that its card shows. */
    suspend fun getReserveDetail(id: String, isOnlineMode: Boolean): ReserveDetailSyncEntity
}
