package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.transit.sqlTransitRecordQuery

/**
 * The transits' object records changed since the last sync, cancelled ones included.
 */
suspend fun SyncInfoRepository.transitRecordCount(): Long {
    return transitAccountingObjectRecordDao
        .getFilterCount(
            sqlTransitRecordQuery(
                lastSync = getLastSyncTime(),
                isFilterCount = true
            )
        )
}
