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
        // This query takes the sync time as date rather than from, with onlyActual = false;
        // isCount = true turns it into a count.
        return repository.inventoryUnknownNomenclatureRecordDao.getCount(
            sqlInventoryUnknownNomenclatureRecordQuery(
                date = repository.getLastSyncTime(),
                onlyActual = false,
                isCount = true
            )
        )
    }
}
