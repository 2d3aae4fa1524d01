package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryNomenclatureRecordQuery

/**
 * UseCase для получения количества InventoryNomenclatureRecord.
 */
internal class InventoryNomenclatureRecordCount(
    private val repository: SyncInfoRepository,
) {
    /**
     * Получает количество полученных nomenclature записей.
     *
     * @return Количество записей
     */
    suspend operator fun invoke(): Long {
        // The last sync time is read on every call; isFilterCount = true shapes the query as a count,
        // which getCount returns as a Long.
        return repository.inventoryNomenclatureRecordDao.getCount(
            sqlInventoryNomenclatureRecordQuery(
                isNonCancel = false,
                updateDate = repository.getLastSyncTime(),
                isFilterCount = true
            )
        )
    }
}
