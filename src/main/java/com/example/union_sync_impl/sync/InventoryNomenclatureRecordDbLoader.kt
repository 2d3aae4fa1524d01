package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryNomenclatureRecordQuery
import com.example.union_sync_impl.entity.FullInventoryNomenclatureRecordDb

internal class InventoryNomenclatureRecordDbLoader(
    private val repository: SyncRepository
) {
    /**
     * Loads full records within the from..to window with isInListInventory set to false. The last
     * local-to-server sync time is fetched again on each call.
     */
    suspend operator fun invoke(
        from: Long,
        to: Long
    ): List<FullInventoryNomenclatureRecordDb> = with(repository) {
        inventoryNomenclatureRecordDao.getAll(
            sqlInventoryNomenclatureRecordQuery(
                lastSyncLocalToServer = getLocalToServerLastSyncTime(),
                from = from,
                to = to,
                isInListInventory = false
            )
        )
    }
}
