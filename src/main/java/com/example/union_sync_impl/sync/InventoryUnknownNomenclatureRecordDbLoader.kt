package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryUnknownNomenclatureRecordQuery
import com.example.union_sync_impl.entity.InventoryUnknownNomenclatureRecordDb

internal class InventoryUnknownNomenclatureRecordDbLoader(
    private val repository: SyncRepository,
) {
    suspend operator fun invoke(
        limit: Long,
        offset: Long
    ): List<InventoryUnknownNomenclatureRecordDb> {
        val inventoryUnknownNomenclatureRecordDao = repository.inventoryUnknownNomenclatureRecordDao
        // Read fresh on each call. The query call below passes its arguments by position, so
        // swapping offset and limit would silently invert the page.
        val localToServerLastSyncTime = repository.getLocalToServerLastSyncTime()
        // This query takes the two bounds in reverse order
        val query = sqlInventoryUnknownNomenclatureRecordQuery(
            localToServerLastSyncTime,
            offset,
            limit,
            false
        )
        return inventoryUnknownNomenclatureRecordDao.getAll(query)
    }
}
