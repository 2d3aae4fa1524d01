package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlAccountingObjectsVocabularyCharacteristicFilterQuery

/**
 * Подсчет данных
 */
class AccountingObjectsVocabularyCharacteristicsCount(private val repository: SyncInfoRepository) {

    /**
     * Counts filter-query rows changed since the last sync time, read on each call, cancelled rows
     * included.
     */
    suspend operator fun invoke(): Long {
        return repository.accountingObjectsVocabularyCharacteristicsDao.getFilterCount(
            sqlAccountingObjectsVocabularyCharacteristicFilterQuery(
                updateDate = repository.getLastSyncTime(),
                isNonCancel = false
            )
        )
    }
}
