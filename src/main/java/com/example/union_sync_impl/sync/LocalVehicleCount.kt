package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlVehicleQuery

internal class LocalVehicleCount(
    private val repository: SyncInfoRepository,
) {
    suspend fun count(): Long {
        // Counts vehicle rows from the filter query, using the stored last sync time as its
        // updateDate bound.
        return repository.vehicleDao.getFilterCount(
            sqlVehicleQuery(
                isNonCancel = false,
                updateDate = repository.getLastSyncTime(),
                isFilterCount = true
            )
        )
    }
}
