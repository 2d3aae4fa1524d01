package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlReserveQuery

/**
 * UseCase для получения количества Reserve.
 */
internal class ReserveCount(
    private val repository: SyncInfoRepository,
) {
    /**
     * Получает количество подготовленных для выгрузки записей.
     *
     * @return Количество записей
     */
    suspend operator fun invoke(): Long {
        // Same flags as QuickTaskCount, but sqlReserveQuery takes the sync time as from rather
        // than date.
        return repository.reserveDao.getFilterCount(
            sqlReserveQuery(
                isTask = true,
                from = repository.getLastSyncTime(),
                isServer = false
            )
        )
    }
}
