package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlAccountingObjectSimpleAdditionalFieldFilterQuery

/**
 * Подсчет данных
 */
class AccountingObjectSimpleAdditionalFieldCount(private val repository: SyncInfoRepository) {

    /**
     * Counts filter-query rows for the current last sync time; the second positional argument is
     * passed as false.
     */
    suspend operator fun invoke(): Long {
        return repository.accountingObjectSimpleAdditionalFieldDao.getFilterCount(
            sqlAccountingObjectSimpleAdditionalFieldFilterQuery(
                repository.getLastSyncTime(),
                false
            )
        )
    }
}
