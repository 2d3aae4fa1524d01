/*
 * Applies a scanned barcode to the nomenclature rows at the given positions and returns a new
 * list. Each row whose barcode matches, ignoring case, is replaced by a copy stamped with the
 * current time and login and flagged for sending. Other rows stay unchanged.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import java.math.BigDecimal

suspend fun InventoryNomenclatureInteractor.handleNewBarcodeWork(
        nomenclatures: List<InventoryNomenclatureView>,
        indexList: List<Int>,
        barcode: String
): List<InventoryNomenclatureView> {
    val items = nomenclatures.toMutableList()
    for (index in indexList) {
        // Each index must be within the list and point to an InventoryNomenclatureItem, or the
        // lookup or cast throws.
        val currentItem = items[index] as InventoryNomenclatureView.InventoryNomenclatureItem

        when {
            barcode.lowercase() == currentItem.barcode?.lowercase() -> {
                when (currentItem.serialNumber == null) {
                    true -> {
                        // Items without a serial number accumulate the scanned count
                        val currentCount = currentItem.countToAdd ?: BigDecimal.ZERO
                        // A null countToAdd is treated as zero, so the first scan gives 1 and a
                        // scan after 3 gives 4.
                        items[index] = currentItem.copy(
                                updateDate = System.currentTimeMillis(),
                                userUpdated = authMainInteractor.getLogin(),
                                isSendToServer = true,
                                actualCountDateUpdate = System.currentTimeMillis(),
                                countToAdd = currentCount.add(BigDecimal.ONE),
                        )

                    }
                    false -> {
                        // Serial items are counted once at most
                        val currentCount = when (currentItem.actualCount) {
                            // An item whose actualCount is already ONE gets countToAdd cleared,
                            // and any other value gets ONE, so repeat scans cannot push it past
                            // one.
                            BigDecimal.ONE -> null
                            else -> BigDecimal.ONE
                        }
                        items[index] = currentItem.copy(
                                updateDate = System.currentTimeMillis(),
                                userUpdated = authMainInteractor.getLogin(),
                                isSendToServer = true,
                                actualCountDateUpdate = System.currentTimeMillis(),
                                countToAdd = currentCount,
                        )
                    }
                }
            }
        }
    }

    return items
}
