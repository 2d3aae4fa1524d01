package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryNomenclatureRecordQuery
import com.example.union_sync_impl.entity.FullInventoryNomenclatureRecordDb

internal class InventoryNomenclatureRecordDbLoader(
    private val repository: SyncRepository
) {
    /**
     * Loads full records within the from..to window, cancelled ones too, changed since the last
     * local-to-server sync, whose time is fetched again on each call.
     */
    suspend operator fun invoke(
        from: Long,
        to: Long
    ): List<FullInventoryNomenclatureRecordDb> = with(repository) {
        inventoryNomenclatureRecordDao.getAll(
            sqlInventoryNomenclatureRecordQuery(
                updateDate = getLocalToServerLastSyncTime(),
                offset = from,
                limit = to - from,
                isNonCancel = false
            )
        )
    }
}
