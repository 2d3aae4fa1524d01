package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlVehicleQuery

internal class LocalVehicleCount(
    private val repository: SyncInfoRepository,
) {
    suspend fun count(): Long {
        // Counts vehicle rows from the filter query, using the stored last sync time as its
        // afterDate bound.
        return repository.vehicleDao.getFilterCount(
            sqlVehicleQuery(
                markedForDeletion = false,
                afterDate = repository.getLastSyncTime(),
                onlyMarkedForDeletion = true,
            )
        )
    }
}
