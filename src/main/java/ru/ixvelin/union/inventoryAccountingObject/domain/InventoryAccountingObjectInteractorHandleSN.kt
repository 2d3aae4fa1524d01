package ru.ixvelin.union.inventoryAccountingObject.domain

import java.util.UUID

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

internal suspend fun InventoryAccountingObjectInteractor.handleSN(
    accountingObjects: List<AccountingObjectDomain>,
    sn: String,
    isAddNew: Boolean,
    isManualInput: Boolean,
    isChangeStatusPermission: Boolean
): InventoryAOByBarcodeDialog? {
    // Work on a copy so that reordering never changes the caller's list.
    val innerAccountingObjects = accountingObjects.toMutableList()
    // Case-insensitive lookup of the serial number among factory numbers
    val index = innerAccountingObjects.map { it.factoryNumber?.lowercase() }
        .indexOf(sn.lowercase())
    if (index != -1) {
        when {
            // Already found: report it and return no list.
            innerAccountingObjects[index].inventoryStatus == InventoryAccountingObjectStatus.FOUND -> return InventoryAOByBarcodeDialog(
                messageId = R.string.object_is_found,
                alertType = AlertType.INVENTORY_AO_FOUND
            )
            // Any other status, such as NEW, yields null.
            innerAccountingObjects[index].inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND -> {
                var result = innerAccountingObjects[index]
                // Without permission the object keeps NOT_FOUND and its other fields.
                if (isChangeStatusPermission) {
                    result = result.copy(
                        inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                        syncStatus = true,
                        inventoryStartDate = System.currentTimeMillis(),
                        inventoryUserLogin = authMainInteractor.getLogin(),
                        isManual = isManualInput,
                        updatedAt = System.currentTimeMillis()
                    )
                }

                // The matched object moves to the front of the returned list, even when its status
                // was left unchanged.
                innerAccountingObjects.removeAt(index)
                innerAccountingObjects.add(0, result)
                return InventoryAOByBarcodeDialog(
                    messageId = 0,
                    alertType = AlertType.INVENTORY_AO_NOT_FOUND,
                    sn = innerAccountingObjects
                )
            }
            else -> return null
        }
    } else {
        // The repository is searched only when the serial number is not in the list and adding is
        // allowed.
        if (isAddNew) {
            val result = accountingObjectRepository.getAccountingObjectsBySerialNumber(
                sn,
                false
            )
            // If the repository has nothing for this serial number, the result is null.
            result?.let {
                // The new object goes in front of the unmodified input list.
                return InventoryAOByBarcodeDialog(
                    messageId = 0,
                    alertType = AlertType.ADD_NEW,
                    sn = listOf(
                        it.copy(
                            inventoryStatus = InventoryAccountingObjectStatus.NEW,
                            inventoryStartDate = System.currentTimeMillis(),
                            inventoryUserLogin = authMainInteractor.getLogin(),
                            erpCode = authMainInteractor.getLogin(),
                            isManual = isManualInput,
                            inventoryGuid = UUID.randomUUID().toString(),
                            updatedAt = System.currentTimeMillis(),
                            inventoryAddedDate = System.currentTimeMillis()
                        )
                    ) + accountingObjects
                )
            } ?: return null
        } else {
            return null
        }
    }
}
