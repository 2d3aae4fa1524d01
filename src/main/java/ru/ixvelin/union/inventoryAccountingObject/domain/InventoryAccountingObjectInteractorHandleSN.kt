/*
 * Matches a scanned serial number against an inventory's accounting objects and decides which
 * dialog to show. A hit is checked by its inventory status, and a hit marked not found moves to
 * the top of the list. With the right permission that hit is first marked found. A miss with
 * adding allowed asks the repository for the object and prepends it as new. Every other case
 * yields null.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import java.util.UUID

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

/**
 * Returns null when no dialog applies; otherwise the dialog carries a message, a type and, in the
 * list cases, the reordered objects.
 */
internal suspend fun InventoryAccountingObjectInteractor.handleSN(
    sn: String,
    accountingObjects: List<AccountingObjectDomain>,
    isAddNew: Boolean,
    isManualInput: Boolean,
    isChangeStatusPermission: Boolean
): InventoryAOByBarcodeDialog? {
    // A fresh mutable list, so the remove and insert below leave the caller's list untouched.
    val innerAccountingObjects = accountingObjects.toMutableList()
    // Case-insensitive lookup of the serial number among factory numbers
    val index = innerAccountingObjects.map { it.factoryNumber?.lowercase() }
        .indexOf(sn.lowercase())
    // indexOf gives the first match, so duplicates after it are ignored; null factory numbers
    // never match.
    if (index != -1) {
        when {
            innerAccountingObjects[index].inventoryStatus == InventoryAccountingObjectStatus.FOUND -> return InventoryAOByBarcodeDialog(
                message = R.string.object_is_found,
                dialogType = AlertType.INVENTORY_AO_FOUND
            )
            innerAccountingObjects[index].inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND -> {
                // Without permission the object keeps its status but is still moved to the front.
                var result = innerAccountingObjects[index]
                if (isChangeStatusPermission) {
                    result = result.copy(
                        inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                        isSendToServer = true,
                        readingDate = System.currentTimeMillis(),
                        userUpdated = authMainInteractor.getLogin(),
                        manualInput = isManualInput,
                        updateDate = System.currentTimeMillis()
                    )
                }

                // Example: a hit at index 3 of 5 ends up at index 0, and the rest keep their
                // order.
                innerAccountingObjects.removeAt(index)
                innerAccountingObjects.add(0, result)
                return InventoryAOByBarcodeDialog(
                    message = 0,
                    dialogType = AlertType.INVENTORY_AO_NOT_FOUND,
                    list = innerAccountingObjects
                )
            }
            else -> return null
        }
    } else {
        if (isAddNew) {
            val result = accountingObjectRepository.getAccountingObjectsBySerialNumber(
                sn,
                false
            )
            result?.let {
                // Each new object gets a fresh random inventoryRecordId and is placed before the
                // unchanged input list.
                return InventoryAOByBarcodeDialog(
                    message = 0,
                    dialogType = AlertType.ADD_NEW,
                    list = listOf(
                        it.copy(
                            inventoryStatus = InventoryAccountingObjectStatus.NEW,
                            readingDate = System.currentTimeMillis(),
                            userUpdated = authMainInteractor.getLogin(),
                            userInserted = authMainInteractor.getLogin(),
                            manualInput = isManualInput,
                            inventoryRecordId = UUID.randomUUID().toString(),
                            updateDate = System.currentTimeMillis(),
                            dateInsert = System.currentTimeMillis()
                        )
                    ) + accountingObjects
                )
            } ?: return null
        } else {
            // An unknown serial number with adding disabled yields no dialog.
            return null
        }
    }
}
