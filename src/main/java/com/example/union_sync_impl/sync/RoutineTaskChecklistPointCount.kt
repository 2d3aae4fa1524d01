package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskChecklistPoint

/**
 * Counts checklist points changed since the last sync time, cancelled ones included.
 */
suspend fun SyncInfoRepository.routineTaskChecklistPointCount() =
    routineTaskChecklistPointDao.getCount(
        sqlRoutineTaskChecklistPoint(
            updateDate = getLastSyncTime(),
            isFilterCount = true,
            isNonCancel = false
        )
    )
