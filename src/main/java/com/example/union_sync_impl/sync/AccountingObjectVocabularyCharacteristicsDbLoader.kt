/*
 * Loads one page of characteristic rows, using the caller's limit and offset and the repository's
 * local-to-server last sync time.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.accountingObjectsVocabularyCharacteristicQuery
import com.example.union_sync_impl.entity.AccountingObjectVocabularyCharacteristicsDb

internal class AccountingObjectVocabularyCharacteristicsDbLoader(private val repository: SyncRepository) {
    suspend operator fun invoke(limit: Long, offset: Long): List<AccountingObjectVocabularyCharacteristicsDb> {
        val dao = repository.accountingObjectVocabularyCharacteristicsDao

        // The sync time is read again on every call, so if it changes between calls, successive
        // pages are queried with different values.
        val lastSyncTime = repository.getLocalToServerLastSyncTime()
        val query = accountingObjectsVocabularyCharacteristicQuery(
            limit,
            offset,
            lastSyncTime,
            false
        )
        return dao.getAll(query)
    }
}
