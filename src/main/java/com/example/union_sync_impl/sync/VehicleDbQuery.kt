package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlVehicleQuery
import com.example.union_sync_impl.entity.VehicleDb

internal class VehicleDbQuery(private val repository: SyncRepository){
    /**
     * Pages the vehicles changed since the last sync, deleted ones included, by skip and top. The last sync time is re-read on every call.
     */
    suspend operator fun invoke(skip: Long, top: Long): List<VehicleDb> {
        return  repository.vehicleDao.getAll(
            sqlVehicleQuery(
                isNonCancel = false, limit = top, offset = skip,
                updateDate = repository.getLocalToServerLastSyncTime()
            )
        )
    }
}
