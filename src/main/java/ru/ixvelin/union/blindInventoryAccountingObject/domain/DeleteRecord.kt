package ru.ixvelin.union.blindInventoryAccountingObject.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

/**
 * Удаление записи о найденном объекте учета
 * */

suspend fun BlindInventoryAccountingObjectInteractor.deleteRecord(
    records: List<AccountingObjectDomain>,
    recordId: String,
) = records.toMutableList().apply {
    // The record id must be in the list. Only its first match is removed, and only from a copy.
    val indexRecord = map { it.inventoryRecordId }.indexOf(recordId)
    removeAt(indexRecord)
}.also {
    blindRecordRepository.deleteRecord(recordId)
}
