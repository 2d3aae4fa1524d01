/*
 * Maps record id to each item flagged for sending to the server; later duplicates win.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

internal suspend fun getSendToServerRecordMapWork(records: List<InventoryNomenclatureView>) =
    records.filterIsInstance<InventoryNomenclatureView.InventoryNomenclatureItem>()
        .filter { it.isSendToServer }.associateBy { it.recordId }
