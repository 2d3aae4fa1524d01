/*
 * Looks up one reserve by serial number on the IO dispatcher, reading the local table offline or
 * the remote remains catalog online. It returns the first match, or null when nothing matches.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.ReserveSyncEntity
import com.example.union_sync_impl.dao.sqlReserveQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ReserveSyncApiImpl.getReserveBySerialNumber(
    isOnlineMode: Boolean,
    sn: String,
): ReserveSyncEntity? = withContext(Dispatchers.IO) {
    if (!isOnlineMode) {
        reserveDao.getAll(
            sqlReserveQuery(serialNumber = sn)
        ).firstOrNull()?.toSyncEntity()
    } else {
        // Online, the serial number is sent as the factoryNumber filter, and only the first item
        // of the returned list is kept.
        remainsControllerApi.apiCatalogsRemainsGet(factoryNumber = sn).list?.firstOrNull()?.toSyncEntity()
    }
}
