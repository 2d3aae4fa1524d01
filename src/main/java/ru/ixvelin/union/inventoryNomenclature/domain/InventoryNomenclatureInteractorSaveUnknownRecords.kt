/*
 * Saves the unknown records flagged for sending through the repository. Each returned record is
 * written back at the position of its matching id, and the whole list is returned with every send
 * flag cleared.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity
import ru.ixvelin.union.inventoryNomenclature.data.InventoryNomenclatureRepository

internal suspend fun saveUnknownRecordsWork(
    records: List<InventoryUnknownNomenclatureRecordEntity>,
    repository: InventoryNomenclatureRepository
): List<InventoryUnknownNomenclatureRecordEntity> {
    val newRecords = records.toMutableList()
    val recordIds = records.map { it.id }
    repository.saveUnknownRecords(
        records.filter { it.isSendToServer }
    ).forEach { record ->
        newRecords[recordIds.indexOf(record.id)] = record
    }
    return newRecords.map { it.copy(isSendToServer = false) }
}
