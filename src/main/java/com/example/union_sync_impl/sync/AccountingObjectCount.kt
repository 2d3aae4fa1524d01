/*
 * Counts accounting objects through their DAO, using a query built from the repository's last sync
 * time.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlAccountingObjectSimpledQuery

/**
 * Подсчет данных
 */
class AccountingObjectCount(private val repository: SyncInfoRepository) {
    suspend operator fun invoke(): Long {
        val dao = repository.accountingObjectsDao
        val lastSyncTime = repository.getLastSyncTime()
        // The sync time is read fresh on every call and passed as updateDate, with isNonCancel =
        // false and isFilterCount = true.
        return dao.getCount(
            sqlAccountingObjectSimpledQuery(
                updateDate = lastSyncTime,
                isNonCancel = false,
                isFilterCount = true
            )
        )
    }
}
