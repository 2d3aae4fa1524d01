/*
 * Turns a scanned barcode into a new accounting object and adds it to the front of the list. The
 * object is not added if another giving document already claims it. For RETURN documents the list
 * is filtered by counterparty, and the first object is checked for return in the company before
 * the list is dispatched.
 */
package ru.ixvelin.union.documentCreate.presentation.store

import reader.ReadMode
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectStatus
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.documentCreate.domain.handleNewAccountingObjectBarcode
import ru.ixvelin.union.documentCreate.domain.hasAccountingObjectStatus
import ru.ixvelin.union.documents.domain.entity.DocumentTypeDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.getParamId

internal suspend fun DocumentCreateStoreFactory.DocumentCreateExecutor.handleBarcodeAccountingObjects(
    factory: DocumentCreateStoreFactory,
    getState: () -> DocumentCreateStore.State,
    accountingObjects: List<AccountingObjectDomain>,
    barcode: String,
    readMode: ReadMode,
){
    if (!canEditDocument(getState())) return
    val searchParams = getAccountingObjectSearchParams(getState)
    // ReadMode.SN treats the barcode as a serial number. A null result ends the handling.
    val newAccountingObject = factory.documentCreateInteractor.handleNewAccountingObjectBarcode(
        accountingObjects,
        readMode == ReadMode.SN,
        barcode,
        searchParams.getParamId(ManualType.EXPLOITING),
    ) ?: return

    // Objects already GIVEN skip this check.
    if (!(newAccountingObject).hasAccountingObjectStatus(AccountingObjectStatus.GIVEN)) {
        val documentInfo = factory.documentAccountingObjectManager.checkAccountingObjectByGive(
            newAccountingObject,
            getState().document,
            getState().params,
            getState().operationMode,
        )
        // A non-null result is a conflicting document. Its info is shown in a message dialog, and
        // the list stays unchanged.
        if (documentInfo != null) {
            dispatch(DocumentCreateStoreFactory.Result.DocumentInfo(documentInfo))
            dispatch(
                DocumentCreateStoreFactory.Result.ConfirmDialogType(
                    AlertType.SHOW_DOCUMENT_MESSAGE,
                )
            )
            return
        }
    }

    // The new object is placed first, so it is the one checked below whenever it passes the
    // filter.
    val filteredAccountingObjects =
        (listOf(newAccountingObject) + accountingObjects).filter { accountingObject ->
            if (getState().document.documentType == DocumentTypeDomain.RETURN) {
                checkAccountingObjectByCounterparty(getState, accountingObject)
            } else {
                true
            }
        }

    val firstAccountingObject = filteredAccountingObjects.firstOrNull() ?: return
    // Any non-null result aborts without changing the list.
    if (checkAccountingObjectForReturnInCompany(getState, firstAccountingObject) != null) return

    dispatch(DocumentCreateStoreFactory.Result.ShowExitDialog(true))
    dispatch(
        DocumentCreateStoreFactory.Result.AccountingObjects(
            filteredAccountingObjects
        )
    )
    tryChangeReturnExploiting(getState)
}
