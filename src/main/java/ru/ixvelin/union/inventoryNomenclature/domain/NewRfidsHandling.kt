/*
 * Applies a batch of scanned RFID tags to a list of inventory items, raising the countToAdd of
 * each matched item and marking it for sending to the server. Each tag is first turned into a
 * lowercase barcode. Only the positions in indexList are visited, and each must hold an
 * InventoryNomenclatureItem or the cast throws. The result holds the updated list and the tags
 * that were matched by barcode.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import java.math.BigDecimal

class NewRfidsHandling(
    private val rfids: List<String>,
    private val nomenclatures: List<InventoryNomenclatureView>,
    private val indexList: List<Int>,
    private val interactor: InventoryNomenclatureInteractor
) {
    suspend operator fun invoke(): ResultRfidHandler {
        // Lowercasing here and on the item side at 59 and 61 makes the barcode match ignore case.
        val rfidsWithBarcode = rfids.map { rfid ->
            val barcode = interactor.sgtinFormatter.epcRfidToBarcode(rfid)
                .barcode
                .lowercase()

            rfid to barcode
        }

        // The input list is copied and never changed; matched entries are replaced by index.
        val updatedNomenclatures = nomenclatures.toMutableList()

        // A tag is added once per item whose barcode it matches, so it can appear here more than
        // once.
        val alreadyExisted = mutableListOf<String>()

        indexList.forEach { index ->
            val nomenclature = updatedNomenclatures[index] as InventoryNomenclatureView.InventoryNomenclatureItem

            if (rfids.contains(nomenclature.rfid)) {
                // An item without a serial number gains one on each pass, e.g. a null countToAdd
                // becomes 1 and 2 becomes 3.
                if (nomenclature.serialNumber == null) {
                    val oldCountToAdd = nomenclature.countToAdd ?: BigDecimal.ZERO
                    val newCountToAdd = oldCountToAdd.add(BigDecimal.ONE)

                    updatedNomenclatures[index] = nomenclature.copy(
                        isSendToServer = true,
                        actualCountDateUpdate = System.currentTimeMillis(),
                        userUpdated = interactor.authMainInteractor.getLogin(),
                        updateDate = System.currentTimeMillis(),
                        countToAdd = newCountToAdd
                    )
                    return@forEach
                }

                // A serialized item changes only when actualCount equals zero by value, so 0.00
                // also matches. Its countToAdd is then set to 1, whatever it held before.
                if (nomenclature.actualCount?.compareTo(BigDecimal.ZERO) == 0) {
                    val newCountToAdd = BigDecimal.ZERO.add(BigDecimal.ONE)

                    updatedNomenclatures[index] = nomenclature.copy(
                        isSendToServer = true,
                        actualCountDateUpdate = System.currentTimeMillis(),
                        userUpdated = interactor.authMainInteractor.getLogin(),
                        updateDate = System.currentTimeMillis(),
                        countToAdd = newCountToAdd
                    )
                }
            } else {
                // rfid другой: к количеству добавляются все считанные rfid
                // с тем же штрих-кодом, что и у позиции
                val nomenclatureBarcode = nomenclature.barcode

                // A null item barcode never equals a String, so such an item stays unchanged.
                if (rfidsWithBarcode.map { it.second }.contains(nomenclatureBarcode?.lowercase())) {
                    val rfidsToAppend = rfidsWithBarcode.filter {
                        it.second == nomenclatureBarcode?.lowercase()
                    }
                    alreadyExisted.addAll(rfidsToAppend.map { it.first })
                    val oldCountToAdd = nomenclature.countToAdd ?: BigDecimal.ZERO
                    // Three scanned tags with this barcode turn a countToAdd of 2 into 5.
                    val newCountToAdd = oldCountToAdd.add(rfidsToAppend.size.toBigDecimal())

                    updatedNomenclatures[index] = nomenclature.copy(
                        isSendToServer = true,
                        actualCountDateUpdate = System.currentTimeMillis(),
                        userUpdated = interactor.authMainInteractor.getLogin(),
                        updateDate = System.currentTimeMillis(),
                        countToAdd = newCountToAdd
                    )
                }
            }
        }

        // Tags matched by their exact rfid are not listed in handleRfidList.
        return ResultRfidHandler(
            itemList = updatedNomenclatures,
            handleRfidList = alreadyExisted
        )
    }
}
