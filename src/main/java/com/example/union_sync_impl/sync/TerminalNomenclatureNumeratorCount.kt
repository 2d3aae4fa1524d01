package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlTerminalNomenclatureNumeratorQuery

/**
 * Counts nomenclature numerator rows changed since the last sync time, cancelled ones included.
 */
suspend fun SyncInfoRepository.terminalNomenclatureNumeratorCount() =
    terminalNomenclatureNumeratorDao.getCount(
        sqlTerminalNomenclatureNumeratorQuery(
            updateDate = getLastSyncTime(),
            isNonCancel = false,
            isFilterCount = true
        )
    )
