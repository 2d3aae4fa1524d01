package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryUnknownNomenclatureRecordQuery

/**
 * UseCase для получения количества InventoryUnknownNomenclatureRecord.
 */
internal class InventoryUnknownNomenclatureRecordCount(
    private val repository: SyncInfoRepository,
) {
    /**
     * Получает количество записей о неизвестных номенклатурах.
     *
     * @return Количество записей
     */
    suspend operator fun invoke(): Long {
        // Cancelled records count too; isFilterCount = true turns the query into a count.
        return repository.inventoryUnknownNomenclatureRecordDao.getCount(
            sqlInventoryUnknownNomenclatureRecordQuery(
                updateDate = repository.getLastSyncTime(),
                isNonCancel = false,
                isFilterCount = true
            )
        )
    }
}
