/*
 * Sorts sync records in ascending order of remainsNomenclatureCode. compareValues places records
 * with a null code first, and equal codes compare as zero.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryNomenclatureRecordSyncEntity

class RemainsNomenclatureCodeComparator<T>() : Comparator<InventoryNomenclatureRecordSyncEntity> {
    override fun compare(first: InventoryNomenclatureRecordSyncEntity, second: InventoryNomenclatureRecordSyncEntity): Int {
        return compareValues(first.remainsNomenclatureCode,second.remainsNomenclatureCode)
    }
}
