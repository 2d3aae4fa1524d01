/*
 * Builds a new inventory list in which each item with the matching record id gets a fresh count
 * delta, the current login, update times and a send-to-server flag. The input list is never
 * changed, and entries of other view types or ids are copied as they are.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import java.math.BigDecimal

import ru.ixvelin.union.authMain.domain.AuthMainInteractor

suspend fun changeInventoryNomenclatureCountWork(
    inventoryNomenclatures: List<InventoryNomenclatureView>,
    id: String,
    count: BigDecimal?,
    authMainInteractor: AuthMainInteractor
): List<InventoryNomenclatureView> {
    val newList = inventoryNomenclatures.toMutableList()
    // Reads the original list while writing into the copy, so every matching entry is replaced,
    // duplicates included.
    inventoryNomenclatures.forEachIndexed { index, inventoryNomenclatureEntity ->
        if (inventoryNomenclatureEntity is InventoryNomenclatureView.InventoryNomenclatureItem) {
            if (inventoryNomenclatureEntity.recordId == id) {
                // With no serial number the delta is count minus actualCount, nulls read as zero
                // (count 5, actual 3 gives 2). With a serial number the count is capped at one and
                // a null count becomes one (3 gives 1, 0 stays 0).
                if (inventoryNomenclatureEntity.serialNumber.isNullOrEmpty()) {
                    newList[index] = inventoryNomenclatureEntity.copy(
                        countToAdd = (count?:BigDecimal.ZERO).minus(inventoryNomenclatureEntity.actualCount?:BigDecimal.ZERO),
                        updateDate = System.currentTimeMillis(),
                        isSendToServer = true,
                        userUpdated = authMainInteractor.getLogin(),
                        actualCountDateUpdate = System.currentTimeMillis()
                    )
                } else {
                    // Items with a serial number can be counted at most once
                    newList[index] = inventoryNomenclatureEntity.copy(
                        countToAdd = if (count != null && count <= BigDecimal.ONE) count else BigDecimal.ONE,
                        updateDate = System.currentTimeMillis(),
                        isSendToServer = true,
                        userUpdated = authMainInteractor.getLogin(),
                        actualCountDateUpdate = System.currentTimeMillis()

                    )
                }
            }
        }
    }
    return newList
}
