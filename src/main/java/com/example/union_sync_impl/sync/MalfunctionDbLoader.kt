package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlMalfunctionQuery
import com.example.union_sync_impl.entity.MalfunctionDb

internal class MalfunctionDbLoader(
    private val repository: SyncRepository
) : suspend (Long, Long) -> (List<MalfunctionDb>) {
    /**
     * Cancelled rows are loaded too. The change start date is
     * re-read from the repository each call.
     */
    override suspend operator fun invoke(
        limit: Long,
        offset: Long
    ): List<MalfunctionDb> =
        repository.malfunctionDao.getAll(
            sqlMalfunctionQuery(
                limit = limit,
                offset = offset,
                isNonCancel = false,
                updateDate = repository.getLocalToServerLastSyncTime()
            )
        )
}
