package ru.ixvelin.union.inventoryAccountingObject.domain

import java.util.UUID

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.data.mapper.buildInventoryMainInfo
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

/**
 * Picks the dialog for a scanned serial number. Checks run in order: objects already inventoried,
 * then objects still NOT_FOUND, then the repository, and otherwise an unknown-object dialog.
 */
suspend fun InventoryAccountingObjectInteractor.handleSNForDialog(accountingObjects: List<AccountingObjectDomain>,
                                                                  isManualInput: Boolean,
                                                                  sn: String,
                                                                  isAddNew: Boolean): InventoryAOByBarcodeDialog {
    // An already-inventoried match takes priority over a NOT_FOUND one with the same serial, so a
    // rescan reports "found" and changes nothing.
    accountingObjects
        .filter { it.inventoryStatus != InventoryAccountingObjectStatus.NOT_FOUND }
        .firstOrNull {
            // Case-insensitive match, so "AB12" equals "ab12". A null factoryNumber never matches.
            it.factoryNumber?.lowercase() == sn.lowercase()
        }
        ?.let { _ ->
            return InventoryAOByBarcodeDialog(messageId = R.string.object_is_found, alertType = AlertType.INVENTORY_AO_FOUND)
        }
    // A NOT_FOUND match is returned as a copy stamped with the current time and login.
    // addAccountingObject follows isManualInput.
    accountingObjects
        .filter { it.inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND }
        .firstOrNull {
            it.factoryNumber?.lowercase() == sn.lowercase()
        }
        ?.let { ao ->
            return InventoryAOByBarcodeDialog(messageId = R.string.object_founding,
                                              alertType = AlertType.INVENTORY_AO_NOT_FOUND,
                                              accountingObjects = ao.copy(dateSession = System.currentTimeMillis(),
                                                                          userId = authMainInteractor.getLogin(),
                                                                          dateScan = System.currentTimeMillis(),
                                                                          isManual = isManualInput),
                                              comment = ao.comment,
                                              addAccountingObject = isManualInput)
        }
    // Only serials absent from the given list reach this lookup. A hit becomes a NEW object with a
    // fresh random sessionId. A null result gives UNKNOWN_OBJECT with no object.
    return (accountingObjectRepository
        .getAccountingObjectsBySerialNumber(sn, false)
        ?.let {
            when (isAddNew) {
                true -> InventoryAOByBarcodeDialog(messageId = R.string.object_is_add_new,
                                                   alertType = AlertType.ADD_NEW,
                                                   accountingObjects = it.copy(inventoryStatus = InventoryAccountingObjectStatus.NEW,
                                                                               sessionId = UUID.randomUUID().toString(),
                                                                               dateSession = System.currentTimeMillis(),
                                                                               userId = authMainInteractor.getLogin(),
                                                                               dateScan = System.currentTimeMillis(),
                                                                               isManual = isManualInput,
                                                                               infoCycleCount = buildInventoryMainInfo(it)),
                                                   addAccountingObject = isManualInput)
                else -> InventoryAOByBarcodeDialog(messageId = R.string.object_is_add_new,
                                                   alertType = AlertType.ADD_NEW,
                                                   accountingObjects = it.copy(inventoryStatus = InventoryAccountingObjectStatus.NEW,
                                                                               sessionId = UUID.randomUUID().toString(),
                                                                               dateSession = System.currentTimeMillis(),
                                                                               userId = authMainInteractor.getLogin(),
                                                                               dateScan = System.currentTimeMillis(),
                                                                               isManual = isManualInput,
                                                                               infoCycleCount = buildInventoryMainInfo(it)),
                                                   addAccountingObject = isManualInput)
            }
        }
        ?: InventoryAOByBarcodeDialog(messageId = R.string.object_unknown,
                                      alertType = AlertType.UNKNOWN_OBJECT,
                                      accountingObjects = null))
}
