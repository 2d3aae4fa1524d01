package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlTerminalNomenclatureNumeratorQuery

/**
 * Counts nomenclature numerator rows for the last sync time, with synced true and deleted false.
 */
suspend fun SyncInfoRepository.terminalNomenclatureNumeratorCount() =
    terminalNomenclatureNumeratorDao.getCount(
        sqlTerminalNomenclatureNumeratorQuery(
            now = getLastSyncTime(),
            deleted = false,
            synced = true
        )
    )
