package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryUnknownNomenclatureRecordQuery
import com.example.union_sync_impl.entity.InventoryUnknownNomenclatureRecordDb

internal class InventoryUnknownNomenclatureRecordDbLoader(
    private val repository: SyncRepository,
) {
    suspend operator fun invoke(
        updatedFrom: Long,
        updatedTo: Long
    ): List<InventoryUnknownNomenclatureRecordDb> {
        val inventoryUnknownNomenclatureRecordDao = repository.inventoryUnknownNomenclatureRecordDao
        // Read fresh on each call. The query call below passes its arguments by position, so
        // swapping updatedTo and updatedFrom would silently invert the range.
        val localToServerLastSyncTime = repository.getLocalToServerLastSyncTime()
        // This query takes the two bounds in reverse order
        val query = sqlInventoryUnknownNomenclatureRecordQuery(
            localToServerLastSyncTime,
            updatedTo,
            updatedFrom,
            false
        )
        return inventoryUnknownNomenclatureRecordDao.getAll(query)
    }
}
