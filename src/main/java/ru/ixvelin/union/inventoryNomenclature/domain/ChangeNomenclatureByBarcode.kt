/*
 * Writes the count chosen in a barcode dialog into one entry of a copied inventory list. The
 * dialog's own item is stored at the dialog's index.
 */
package ru.ixvelin.union.inventoryNomenclature.domain

import java.math.BigDecimal

import ru.ixvelin.union.authMain.domain.AuthMainInteractor

suspend fun changeNomenclatureByBarcodeWork(
    nomenclatures: List<InventoryNomenclatureView>,
    result: NomenclatureByBarcodeDialog,
    isChangeStatusPermission: Boolean,
    authMainInteractor: AuthMainInteractor
): List<InventoryNomenclatureView> {
    val newList = nomenclatures.toMutableList()
    // A missing index or item returns the copy unchanged, and so does a false
    // isChangeStatusPermission, since neither branch then runs.
    val index = result.index ?: return newList
    val item = result.item ?: return newList
    val countToAdd = result.fullCount
        // Only a null serial number counts as unserialised here. Otherwise fullCount is capped at
        // one before actualCount is subtracted, so fullCount 4 with actualCount 1 gives countToAdd
        // 0.
        if (item.serialNumber==null && isChangeStatusPermission) {
            newList[index] = (item.copy(
                countToAdd = (countToAdd?:BigDecimal.ZERO).minus(item.actualCount?:BigDecimal.ZERO),
                updateDate = System.currentTimeMillis(),
                 isSendToServer = true,
                userUpdated = authMainInteractor.getLogin(),
                actualCountDateUpdate = System.currentTimeMillis()
            ))
        } else if (isChangeStatusPermission){
            // Items with a serial number can be counted at most once
            newList[index] = (item.copy(
                countToAdd = (if (((result.fullCount?:BigDecimal.ZERO) >= BigDecimal.ONE)) BigDecimal.ONE else result.fullCount?:BigDecimal.ZERO).minus(item.actualCount?: BigDecimal.ZERO),
                updateDate = System.currentTimeMillis(),
                isSendToServer = true,
                userUpdated = authMainInteractor.getLogin(),
                actualCountDateUpdate = System.currentTimeMillis()
            ))
        }
    return newList
}
