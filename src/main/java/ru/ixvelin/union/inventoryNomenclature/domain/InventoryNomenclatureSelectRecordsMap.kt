/*
 * Maps record id to each selected item; with duplicate ids the last item wins.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

internal suspend fun getSelectRecordsMapWork(records: List<InventoryNomenclatureView>) =
    records.filterIsInstance<InventoryNomenclatureView.InventoryNomenclatureItem>()
        .filter { it.isSelect }.associateBy { it.recordId }
