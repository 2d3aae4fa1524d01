package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlTerminalRemainsNumeratorQuery

/**
 * Same filters as the nomenclature count: last sync time, synced true, deleted false.
 */
suspend fun SyncInfoRepository.terminalRemainsNumeratorCount() =
    terminalRemainsNumeratorDao.getCount(
        sqlTerminalRemainsNumeratorQuery(
            now = getLastSyncTime(),
            deleted = false,
            synced = true
        )
    )
