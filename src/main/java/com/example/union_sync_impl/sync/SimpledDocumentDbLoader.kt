/*
 * Loads one page of documents by the simplified query since the last local-to-server sync.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlDocumentsSimpledQuery
import com.example.union_sync_impl.entity.DocumentDb

internal class SimpledDocumentDbLoader(private val repository: SyncRepository) : suspend (Long, Long) -> List<DocumentDb> {
    /**
     * Takes limit before offset; the sync time is read anew on every call.
     */
    override suspend fun invoke(limit: Long, offset: Long): List<DocumentDb> {
        return repository.documentDao.getAllSimpled(
            sqlDocumentsSimpledQuery(
                limit,
                offset,
                repository.getLocalToServerLastSyncTime(),
                false
            )
        )
    }
}
