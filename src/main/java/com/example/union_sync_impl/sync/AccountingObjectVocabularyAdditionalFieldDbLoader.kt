/*
 * Loads one page of additional-field rows, using the caller's limit and offset and the
 * repository's local-to-server last sync time.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.accountingObjectVocabularyAdditionalFieldQuery
import com.example.union_sync_impl.entity.AccountingObjectVocabularyAdditionalFieldDb

internal class AccountingObjectVocabularyAdditionalFieldDbLoader(private val repository: SyncRepository) {
    suspend operator fun invoke(limit: Long, offset: Long): List<AccountingObjectVocabularyAdditionalFieldDb> {
        val dao = repository.accountingObjectVocabularyAdditionalFieldDao
        // The sync time is read again on every call, so if it changes between calls, successive
        // pages are queried with different values.
        val lastSyncTime = repository.getLocalToServerLastSyncTime()
        val query = accountingObjectVocabularyAdditionalFieldQuery(
            limit,
            offset,
            lastSyncTime,
            false
        )
        return dao.getAll(query)
    }
}
