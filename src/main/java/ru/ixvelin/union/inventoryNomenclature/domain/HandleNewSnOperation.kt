/*
 * Builds a copy of the list where each indexed item matching the scanned serial number gets one
 * more count to add, is flagged for the server and records the current login.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import java.math.BigDecimal

internal class HandleNewSnOperation(
    private val nomenclatures: List<InventoryNomenclatureView>,
    private val indexList: List<Int>,
    private val sn: String,
    private val interactor: InventoryNomenclatureInteractor
) {
    // Adds one to the count of every listed item whose serial number matches the scanned one
    suspend operator fun invoke(): List<InventoryNomenclatureView> {
        val list = nomenclatures.toMutableList()

        indexList.forEach { index ->
            val item = nomenclatures[index] as InventoryNomenclatureView.InventoryNomenclatureItem
            // Case is ignored, and items whose actual count equals one are skipped; BigDecimal
            // equality counts scale, so 1.0 is not skipped.
            if (sn.lowercase() == item.serialNumber?.lowercase() &&
                item.actualCount != BigDecimal.ONE
            ) {
                list[index] = item.copy(
                    countToAdd = (item.countToAdd ?: BigDecimal.ZERO) + BigDecimal.ONE,
                    updateDate = System.currentTimeMillis(),
                    isSendToServer = true,
                    userUpdated = interactor.authMainInteractor.getLogin(),
                    actualCountDateUpdate = System.currentTimeMillis()
                )
            }
        }

        return list
    }
}
