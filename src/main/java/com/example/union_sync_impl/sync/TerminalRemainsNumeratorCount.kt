package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlTerminalRemainsNumeratorQuery

/**
 * Same filters as the nomenclature count: changed since the last sync, deleted ones included.
 */
suspend fun SyncInfoRepository.terminalRemainsNumeratorCount() =
    terminalRemainsNumeratorDao.getCount(
        sqlTerminalRemainsNumeratorQuery(
            updateDate = getLastSyncTime(),
            isNonCancel = false,
            isFilterCount = true
        )
    )
