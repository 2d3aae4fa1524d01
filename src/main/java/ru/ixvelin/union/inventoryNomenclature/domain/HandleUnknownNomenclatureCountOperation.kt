package ru.ixvelin.union.inventoryNomenclature.domain

import com.example.union_sync_api.entity.InventoryUnknownNomenclatureRecordEntity

import java.math.BigDecimal

internal class HandleUnknownNomenclatureCountOperation(
    private val unknownRecords: List<InventoryUnknownNomenclatureRecordEntity>,
    private val record: InventoryUnknownNomenclatureRecordEntity?,
    private val fullCount: BigDecimal?,
    private val interactor: InventoryNomenclatureInteractor
) {
    suspend operator fun invoke(): List<InventoryUnknownNomenclatureRecordEntity> {
        val list = unknownRecords.toMutableList()
        // A null record returns the list unchanged.
        record ?: return list
        // Null counts are taken as zero. For example, a full count of 5 with 2 held stores 3 to add.
        val tempFullCount = fullCount ?: BigDecimal.ZERO
        // The record's id must be in the list, or indexOf gives -1 and the assignment below
        // throws.
        val index = list.map { it.id }.indexOf(record.id)
        // The count to add is the full count minus what the record already holds
        val res = tempFullCount.minus(record.count ?: BigDecimal.ZERO)
        list[index] = record.copy(
            isSendToServer = true,
            dateUpdate = System.currentTimeMillis(),
            countToAdd = res,
            userUpdated = interactor.authMainInteractor.getLogin(),
            countDateUpdate = System.currentTimeMillis()
        )
        return list
    }
}
