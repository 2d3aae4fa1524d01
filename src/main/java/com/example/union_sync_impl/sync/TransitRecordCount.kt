package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.transit.sqlTransitRecordQuery

/**
 * Calls getFilterCount rather than getCount, with the last sync time passed as now.
 */
suspend fun SyncInfoRepository.transitRecordCount(): Long {
    return transitAccountingObjectRecordDao
        .getFilterCount(
            sqlTransitRecordQuery(
                now = getLastSyncTime(),
                deleted = false,
                synced = true
            )
        )
}
