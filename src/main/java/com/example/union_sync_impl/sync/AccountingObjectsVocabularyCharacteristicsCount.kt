package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlAccountingObjectsVocabularyCharacteristicFilterQuery

/**
 * Подсчет данных
 */
class AccountingObjectsVocabularyCharacteristicsCount(private val repository: SyncInfoRepository) {

    /**
     * Counts filter-query rows built from the last sync time, read on each call, with outOfSync
     * passed as false.
     */
    suspend operator fun invoke(): Long {
        return repository.accountingObjectsVocabularyCharacteristicsDao.getFilterCount(
            sqlAccountingObjectsVocabularyCharacteristicFilterQuery(
                lastSyncTime = repository.getLastSyncTime(),
                outOfSync = false
            )
        )
    }
}
