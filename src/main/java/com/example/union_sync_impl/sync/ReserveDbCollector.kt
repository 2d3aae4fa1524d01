package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlReserveSimpledQuery
import com.example.union_sync_impl.entity.ReserveDb

internal class ReserveDbCollector constructor(
    private val repository: SyncRepository
){
    suspend operator fun invoke(limit : Long , offset : Long ): List<ReserveDb>{
        // The reserve query combines the page with the last local-to-server sync time,
        // which is read fresh on every invocation.
        val sql = sqlReserveSimpledQuery(
            limit = limit,
            offset = offset,
            lastSyncTime = repository.getLocalToServerLastSyncTime(),
            leastOneNotSynch = false
        )
        return repository.reserveDao.getAllSimpled(
           query = sql
        )
    }
}
