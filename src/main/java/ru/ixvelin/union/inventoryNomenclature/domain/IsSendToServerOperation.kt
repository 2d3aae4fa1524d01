/*
 * Tells whether any change is waiting to go to the server, checking both the item list and the
 * unknown records.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity

internal class IsSendToServerOperation(
    private val records: List<InventoryNomenclatureView>,
    private val unknownRecords: List<InventoryUnknownNomenclatureRecordEntity>
) {
    /**
     * Non-item entries are skipped, and two empty lists give false.
     */
    operator fun invoke() =
        records.filterIsInstance<InventoryNomenclatureView.InventoryNomenclatureItem>()
            .map { it.isSendToServer }.contains(true) || unknownRecords.map { it.isSendToServer }
            .contains(true)
}
