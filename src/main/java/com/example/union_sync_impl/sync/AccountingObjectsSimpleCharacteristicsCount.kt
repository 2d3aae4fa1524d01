package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlAccountingObjectSimpleACharacteristicFilterQuery

/**
 * Подсчет данных
 */
class AccountingObjectsSimpleCharacteristicsCount(private val repository: SyncInfoRepository) {

    /**
     * Reads the last sync time anew on each call; the filter query's second positional argument is
     * false.
     */
    suspend operator fun invoke(): Long {
        return repository.accountingObjectsSimpleCharacteristicsDao.getFilterCount(
            sqlAccountingObjectSimpleACharacteristicFilterQuery(
                repository.getLastSyncTime(),
                false
            )
        )
    }
}
