package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.writeTagJobSimpledQuery
import com.example.union_sync_impl.entity.WriteTagJobDb

internal class WriteTagJobDbQuery(
    private val repository: SyncRepository
) {

    suspend operator fun invoke(
        installationId: Long,
        desktopClientId: Long
    ): List<WriteTagJobDb> {
        // The last local-to-server sync time is read again on every call, so each query uses the
        // current value, not one cached at construction.
        val lastSync = repository.getLocalToServerLastSyncTime()
        val query = writeTagJobSimpledQuery(
            limit = installationId,
            offset = desktopClientId,
            updateDate = lastSync
        );

        return repository.writeTagJobDao.getAll(query);
    }

}
