package ru.ixvelin.union.inventoryAccountingObject.domain

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.data.mapper.buildInventoryMainInfo
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus

class InventoryAccountingObjectInteractor(
    private val accountingObjectRepository: AccountingObjectRepository,
    private val authMainInteractor: AuthMainInteractor
) {
    suspend fun handleBarcode(
        accountingObjects: List<AccountingObjectDomain>,
        isChangeStatusPermission: Boolean,
        isManualInput: Boolean,
        isAddNew: Boolean,
        barcode: String
    ): InventoryAOByBarcodeDialog? = withContext(Dispatchers.IO) {
        val value = barcode.lowercase()
        val accountingObjectList = accountingObjects.toMutableList()
        val find = accountingObjectList.find {
            // Matching ignores case, and only the first object with that barcode is used. The
            // server lookup below gets the barcode as typed, not lowercased.
            it.barcodeValue?.lowercase() == value
        }
        val changedList: List<AccountingObjectDomain>
        val type: AlertType

        if (find == null) {
            if (!isAddNew) {
                return@withContext null
            }
            // Object is not in the local list: look it up on the server and add it as new
            val tempObjectFromServer = accountingObjectRepository.getAccountingObjectsByBarcode(barcode, false)
                ?: return@withContext null
            type = AlertType.ADD_NEW
            val newValue = tempObjectFromServer.copy(
                isBarcodeManual = isManualInput,
                inventoryStatus = InventoryAccountingObjectStatus.NEW,
                modifiedDate = System.currentTimeMillis(),
                inventoryUpdateDate = System.currentTimeMillis(),
                createdBy = authMainInteractor.getLogin(),
                modifiedBy = authMainInteractor.getLogin(),
                localId = UUID.randomUUID().toString(),
                listMainInfo = buildInventoryMainInfo(tempObjectFromServer),
                isModified = true
            )
            // The new object goes to the front of the list and the rest keep their order, so the
            // caller receives a new list and the input list is never modified.
            changedList = listOf(newValue) + accountingObjectList
        } else {
            val index = accountingObjectList.indexOf(find)
            if (find.inventoryStatus == InventoryAccountingObjectStatus.FOUND) {
                // An object already marked FOUND only triggers a message, and no changed list is
                // returned.
                return@withContext InventoryAOByBarcodeDialog(R.string.object_is_found, AlertType.INVENTORY_AO_FOUND)
            } else if (find.inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND) {
                accountingObjectList.removeAt(index)
                type = AlertType.INVENTORY_AO_NOT_FOUND
                val editedValue = if (isChangeStatusPermission) {
                    find.copy(
                        inventoryUpdateDate = System.currentTimeMillis(),
                        inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                        modifiedDate = System.currentTimeMillis(),
                        modifiedBy = authMainInteractor.getLogin(),
                        isModified = true,
                        isBarcodeManual = isManualInput
                    )
                } else {
                    find
                }
                // The matched object is taken out at its old position and put first. Without the
                // change-status permission it is moved unchanged, and the NOT_FOUND alert type is
                // still reported.
                changedList = listOf(editedValue) + accountingObjectList
            } else {
                // Any other status, such as an object already added as NEW, gives no dialog and no
                // list change.
                return@withContext null
            }
        }
        // A message id of 0 means this result carries the changed list instead of a text.
        InventoryAOByBarcodeDialog(0, type, null, changedList)
    }
}
