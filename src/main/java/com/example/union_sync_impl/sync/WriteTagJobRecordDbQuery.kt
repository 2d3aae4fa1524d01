/*
 * Loads one page of write-tag job records from the DAO, using the repository's last
 * local-to-server sync time as the update-date filter.
 */
package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.writeTagJobRecordSimpledQuery
import com.example.union_sync_impl.entity.WriteTagJobRecordDb

internal class WriteTagJobRecordDbQuery(
    private val repository: SyncRepository
) {

    suspend operator fun invoke(
        limit: Long,
        offset: Long
    ): List<WriteTagJobRecordDb> {
        // The sync time is read on every call, so each page uses the current stored value.
        val lastSync = repository.getLocalToServerLastSyncTime()
        val query = writeTagJobRecordSimpledQuery(
            limit = limit,
            offset = offset,
            updateDate = lastSync
        );

        return repository.writeTagJobRecordDao.getAll(query);
    }

}
