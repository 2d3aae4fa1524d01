/*
 * Orders records by their last location's name, compared as case-sensitive strings.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity

internal class InventoryNomenclatureGroupRecordsComparator :
    Comparator<InventoryNomenclatureRecordSyncEntity> {
    /**
     * Missing locations or a null name compare as an empty string, so those records sort first.
     */
    override fun compare(
        first: InventoryNomenclatureRecordSyncEntity,
        second: InventoryNomenclatureRecordSyncEntity
    ) = (first.locations?.lastOrNull()?.name ?: "")
        .compareTo(second.locations?.lastOrNull()?.name ?: "")
}
