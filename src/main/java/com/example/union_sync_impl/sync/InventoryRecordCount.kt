package com.example.union_sync_impl.sync

import com.example.union_sync_impl.dao.sqlInventoryRecordQuery

/**
 * UseCase для получения количества InventoryRecord.
 */
internal class InventoryRecordCount(
    private val repository: SyncInfoRepository,
) {
    /**
     * Получает количество загруженных записей.
     *
     * @return Количество записей
     */
    suspend operator fun invoke(): Long {
        // Unlike the nomenclature count, ignoreDeleted = true is passed here; isCount = true turns
        // the query into a count for getCount.
        return repository.inventoryRecordDao.getCount(
            sqlInventoryRecordQuery(
                // Дата и время начала обновления для определения отправляемых данных
                from = repository.getLastSyncTime(),
                withNomenclature = false,
                isCount = true,
                ignoreDeleted = true
            )
        )
    }
}
