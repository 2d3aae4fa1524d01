package com.example.union_sync_impl.sync

import com.example.union_sync_api.entity.ImageType
import com.example.union_sync_impl.dao.sqlUnionFile
import com.example.union_sync_impl.entity.UnionFileDb

class RoutineTaskImageBeforeDbQuery(
    private val repository: SyncRepository
) {
    /**
     * The query is built from the last local-to-server sync time plus this page, limited to BEFORE
     * images.
     */
    suspend operator fun invoke(limit: Long, offset: Long): List<UnionFileDb> =
        repository.unionFileDao.getAll(
            sqlUnionFile(
                updateDate = repository.getLocalToServerLastSyncTime(),
                limit = limit,
                offset = offset,
                isNonCancel = false,
                imageType = ImageType.BEFORE.type
            )
        )
}
