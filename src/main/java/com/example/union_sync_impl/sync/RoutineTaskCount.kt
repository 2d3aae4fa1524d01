package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.routineTask.sqlRoutineTaskQuery

/**
 * getLastSyncTime() runs on each call, so the count follows the latest sync time.
 */
suspend fun SyncInfoRepository.routineTaskCount(): Long {
    return routineTaskDao.getCount(
        sqlRoutineTaskQuery(
            updateDate = getLastSyncTime(),
            isNonCancel = false,
            isFilterCount = true
        )
    )
}
