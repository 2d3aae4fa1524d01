package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity

internal class InventoryNomenclatureGroupRecordsComparator :
    Comparator<InventoryNomenclatureRecordSyncEntity> {
    /**
     * Orders by the last location's name, case-sensitively; missing locations or names count as
     * empty and sort first.
     */
    override fun compare(
        o1: InventoryNomenclatureRecordSyncEntity,
        o2: InventoryNomenclatureRecordSyncEntity
    ) = (o1.locations?.lastOrNull()?.name ?: "")
        .compareTo(o2.locations?.lastOrNull()?.name ?: "")
}
