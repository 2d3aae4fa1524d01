/*
 * Looks up a scanned code as an accounting object that is not yet in the given list. It checks the
 * code against the list first, then queries the repository by serial number or by barcode, within
 * the exploiting group.
 */
package ru.ixvelin.union.documentCreate.domain

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain

internal suspend fun DocumentCreateInteractor.handleNewAccountingObjectBarcode(
    accountingObjects: List<AccountingObjectDomain>,
    isSerialNumber: Boolean,
    barcode: String,
    exploitingId: String?
): AccountingObjectDomain? {
    // True when a listed object already carries this code, compared to factoryNumber for serial
    // scans and to barcodeValue otherwise.
    val accountingObject = accountingObjects.any { accountingObject ->
        if (isSerialNumber) {
            accountingObject.factoryNumber == barcode
        } else {
            accountingObject.barcodeValue == barcode
        }
    }

    // A code already in the list yields null and skips the repository.
    return if (accountingObject) {
        return null
    } else {
        if (isSerialNumber) {
            accountingObjectRepository.findByBarcodeOrSerialNumber(
                barcode = null,
                serialNumber = barcode,
                exploitingGroupId = exploitingId
            )

        } else {
            accountingObjectRepository.findByBarcodeOrSerialNumber(
                barcode = barcode,
                serialNumber = null,
                exploitingGroupId = exploitingId
            )
        }
    }
}
