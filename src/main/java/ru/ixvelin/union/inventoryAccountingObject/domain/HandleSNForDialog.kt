/*
 * Picks the dialog to show after a serial number is read during inventory. The number is first
 * matched, ignoring case, against the inventory's own objects. A counted object gives a found
 * dialog, and one still marked NOT_FOUND gives a dialog carrying a stamped copy. Only when neither
 * matches is the repository queried: a hit becomes a new entry, and a miss becomes an
 * unknown-object dialog. Each return inside a let block ends the whole function, so later steps
 * run only when earlier ones find nothing.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import java.util.UUID

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.data.mapper.buildInventoryMainInfo
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

/**
 * The found and unknown dialogs carry no object; in the other two cases, isManualInput is stored
 * both on the object copy and on the dialog itself.
 */
suspend fun InventoryAccountingObjectInteractor.handleSNForDialog(sn: String,
                                                                  accountingObjects: List<AccountingObjectDomain>,
                                                                  isAddNew: Boolean,
                                                                  isManualInput: Boolean): InventoryAOByBarcodeDialog {
    // Objects with any status other than NOT_FOUND are searched first, so if one number sits on
    // both a counted object and a NOT_FOUND one, the found dialog wins; among several matches, the
    // first in list order is taken.
    accountingObjects
        .filter { it.inventoryStatus != InventoryAccountingObjectStatus.NOT_FOUND }
        .firstOrNull {
            // Both sides are lowercased, so "ab-12" matches "AB-12"; an object whose factory
            // number is null never matches.
            it.factoryNumber?.lowercase() == sn.lowercase()
        }
        ?.let { _ ->
            return InventoryAOByBarcodeDialog(message = R.string.object_is_found, dialogType = AlertType.INVENTORY_AO_FOUND)
        }
    // A match here is returned as a copy with updateDate and readingDate set to the current time
    // and userUpdated set to the current login, and its comment is passed to the dialog
    // separately.
    accountingObjects
        .filter { it.inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND }
        .firstOrNull {
            it.factoryNumber?.lowercase() == sn.lowercase()
        }
        ?.let { ao ->
            return InventoryAOByBarcodeDialog(message = R.string.object_founding,
                                              dialogType = AlertType.INVENTORY_AO_NOT_FOUND,
                                              accountingObjectDomain = ao.copy(updateDate = System.currentTimeMillis(),
                                                                          userUpdated = authMainInteractor.getLogin(),
                                                                          readingDate = System.currentTimeMillis(),
                                                                          manualInput = isManualInput),
                                              comment = ao.comment,
                                              isManualInput = isManualInput)
        }
    // A null result from the repository falls through the Elvis operator to the unknown-object
    // dialog.
    return (accountingObjectRepository
        .getAccountingObjectsBySerialNumber(sn, false)
        ?.let {
            when (isAddNew) {
                // The looked-up object becomes a NEW entry with a fresh random record id, the same
                // time and login stamps, and a main info list rebuilt by buildInventoryMainInfo.
                true -> InventoryAOByBarcodeDialog(message = R.string.object_is_add_new,
                                                   dialogType = AlertType.ADD_NEW,
                                                   accountingObjectDomain = it.copy(inventoryStatus = InventoryAccountingObjectStatus.NEW,
                                                                               inventoryRecordId = UUID.randomUUID().toString(),
                                                                               updateDate = System.currentTimeMillis(),
                                                                               userUpdated = authMainInteractor.getLogin(),
                                                                               readingDate = System.currentTimeMillis(),
                                                                               manualInput = isManualInput,
                                                                               listMainInfo = buildInventoryMainInfo(it)),
                                                   isManualInput = isManualInput)
                else -> InventoryAOByBarcodeDialog(message = R.string.object_is_add_new,
                                                   dialogType = AlertType.ADD_NEW,
                                                   accountingObjectDomain = it.copy(inventoryStatus = InventoryAccountingObjectStatus.NEW,
                                                                               inventoryRecordId = UUID.randomUUID().toString(),
                                                                               updateDate = System.currentTimeMillis(),
                                                                               userUpdated = authMainInteractor.getLogin(),
                                                                               readingDate = System.currentTimeMillis(),
                                                                               manualInput = isManualInput,
                                                                               listMainInfo = buildInventoryMainInfo(it)),
                                                   isManualInput = isManualInput)
            }
        }
        ?: InventoryAOByBarcodeDialog(message = R.string.object_unknown,
                                      dialogType = AlertType.UNKNOWN_OBJECT,
                                      accountingObjectDomain = null))
}
