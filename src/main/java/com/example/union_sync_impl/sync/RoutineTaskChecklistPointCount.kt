package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskChecklistPoint

/**
 * Counts checklist points using the last sync time as now, synced true and deleted false.
 */
suspend fun SyncInfoRepository.routineTaskChecklistPointCount() =
    routineTaskChecklistPointDao.getCount(
        sqlRoutineTaskChecklistPoint(
            now = getLastSyncTime(),
            synced = true,
            deleted = false
        )
    )
