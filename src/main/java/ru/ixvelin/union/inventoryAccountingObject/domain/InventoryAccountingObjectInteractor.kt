/*
 * Keeps the list of accounting objects in one inventory: it loads and saves the list through the
 * inventory repository, and updates it as RFID tags and barcodes are read. Most members are thin
 * wrappers that pass the list, and sometimes the interactor itself, to package-level helper
 * functions. handleNewRfids and handleBarcode do their own work and return a new list rather than
 * editing the one they are given. Newly added or just-found objects are placed first in that list.
 * Repository reads in those two methods and in getAccountingObjects run on Dispatchers.IO.
 */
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
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.location.domain.LocationInteractor
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.structural.domain.StructuralInteractor

/**
 * Only inventoryRepository is private. The other dependencies are internal, so package code that
 * receives this interactor can reach them.
 */
class InventoryAccountingObjectInteractor(
    private val inventoryRepository: InventoryRepository,
    internal val locationRepository: LocationInteractor,
    internal val structuralInteractor: StructuralInteractor,
    internal val accountingObjectRepository: AccountingObjectRepository,
    internal val authMainInteractor: AuthMainInteractor
) {

    /**
     * The read runs on Dispatchers.IO, so a caller on the main thread can await it.
     */
    suspend fun getAccountingObjects(inventoryId: String): List<AccountingObjectDomain> = withContext(Dispatchers.IO) {
        inventoryRepository.getAccountingObjectsByInventoryId(inventoryId)
    }

    /**
     * This does not switch dispatcher, unlike the read above; it runs in the caller's context.
     */
    suspend fun updateRecords(inventoryDomain: InventoryCreateDomain, records: List<AccountingObjectDomain>) {
        inventoryRepository.updateAccountingObjects(inventoryDomain = inventoryDomain, records = records)
    }

    /**
     * The fully qualified name is needed. An unqualified call would resolve to this member and
     * recurse forever.
     */
    suspend fun isExistNonMarkingAccountingObjects(accountingObjects: List<AccountingObjectDomain>) =
        ru.ixvelin.union.inventoryAccountingObject.domain.isExistNonMarkingAccountingObjects(accountingObjects)

    suspend fun isSendServerRecords(records: List<AccountingObjectDomain>) =
        ru.ixvelin.union.inventoryAccountingObject.domain.isSendServerRecords(records)

    suspend fun getAccountingObjectCount(accountingObjects: List<AccountingObjectDomain>) =
        accountingObjectCount(accountingObjects)

    /**
     * When found objects are not hidden, the same list instance is returned.
     */
    fun getUiAccountingObjects(accountingObjects: List<AccountingObjectDomain>, isHideFoundAccountingObjects: Boolean) =
        if (isHideFoundAccountingObjects) filterAccountingObjectsByFound(accountingObjects) else accountingObjects

    /**
     * The three-argument call resolves to the package-level function, not to this two-argument
     * member.
     */
    suspend fun filteredInventoryAO(inventoryAO: List<AccountingObjectDomain>, filter: List<ParamDomain>) =
        filteredInventoryAO(filter, inventoryAO, this)

    suspend fun removeAccountingObject(inventoryRecordId: String, accountingObjects: List<AccountingObjectDomain>) =
        removeAccountingObjectBlock(accountingObjects, authMainInteractor, inventoryRecordId)

    suspend fun changeAccountingObject(
        accountingObjects: List<AccountingObjectDomain>,
        accountingObject: AccountingObjectDomain,
        isManualInput: Boolean = false,
        isChangeStatusPermission: Boolean
    ): List<AccountingObjectDomain> =
        changeAccountingObject(accountingObjects, accountingObject, this, isChangeStatusPermission, isManualInput)

    /**
     * filteredList defaults to empty. This wrapper is not suspending.
     */
    fun updateAccountingObjectListAfterDrop(
        oldList: List<AccountingObjectDomain>,
        filteredList: List<AccountingObjectDomain> = emptyList(),
        isChangeStatusPermission: Boolean
    ) = updateAccountingObjectListAfterDropBlock(oldList, filteredList, isChangeStatusPermission)

    fun searchAccountingObjects(searchText: String, accountingObjects: List<AccountingObjectDomain>) =
        searchAccountingObjectsBlock(accountingObjects, searchText)

    suspend fun handleBarcodeForInventoryDialog(
        accountingObjects: List<AccountingObjectDomain>,
        barcode: String,
        isAddNew: Boolean,
        isManualInput: Boolean
    ) = handleBarcodeForInventoryDialogResult(accountingObjects, this, isManualInput, barcode, isAddNew)

    /**
     * Tags of listed objects mark them found; with adding new objects on, the tags that no listed
     * object carries are looked up and the objects found come first as NEW.
     */
    suspend fun handleNewRfids(
        accountingObjects: List<AccountingObjectDomain>,
        rfids: List<String>,
        isAddNew: Boolean,
        isChangeStatusPermission: Boolean
    ): List<AccountingObjectDomain> = withContext(Dispatchers.IO) {
        // The helper result carries the matched objects, the objects still unmatched, and the tags
        // that matched no listed object.
        val found = foundAccountingObjects(accountingObjects, newRfids(accountingObjects, rfids), isChangeStatusPermission, this@InventoryAccountingObjectInteractor)
        // The repository lookup is skipped when adding is off or when every tag matched.
        val newObjects = if (isAddNew && found.notFoundRfidList.isNotEmpty()) {
            accountingObjectRepository.getAccountingObjectsByRfids(found.notFoundRfidList).map {
                // Each fetched object becomes a fresh inventory record: NEW status, a random
                // inventoryRecordId, read and update times set to now, the current login, and
                // flagged for sending.
                it.copy(
                    inventoryStatus = InventoryAccountingObjectStatus.NEW,
                    readingDate = System.currentTimeMillis(),
                    updateDate = System.currentTimeMillis(),
                    userUpdated = authMainInteractor.getLogin(),
                    inventoryRecordId = UUID.randomUUID().toString(),
                    listMainInfo = buildInventoryMainInfo(it),
                    isSendToServer = true
                )
            }
        } else emptyList()
        // Order matters to callers. For example, 2 new, 3 found and 5 unmatched objects give a
        // 10-item list that starts with the 2 new ones.
        newObjects + found.foundList + found.notFoundList
    }

    suspend fun handleBarcode(
        accountingObjects: List<AccountingObjectDomain>,
        barcode: String,
        isAddNew: Boolean,
        isManualInput: Boolean,
        isChangeStatusPermission: Boolean
    ): InventoryAOByBarcodeDialog? = withContext(Dispatchers.IO) {
        // Both sides are lowercased, so "AB12" matches a barcodeValue of "ab12". Objects with a
        // null barcodeValue never match. The repository lookup below still receives the barcode as
        // typed.
        val value = barcode.lowercase()
        // A mutable copy lets the matched object be moved without touching the caller's list.
        val accountingObjectList = accountingObjects.toMutableList()
        val find = accountingObjectList.find {
            it.barcodeValue?.lowercase() == value
        }
        val changedList: List<AccountingObjectDomain>
        val type: AlertType

        if (find == null) {
            // With adding off, an unknown barcode gives null, the same result as a failed lookup.
            if (!isAddNew) {
                return@withContext null
            }
            // Object is not in the local list: look it up on the server and add it as new
            val tempObjectFromServer = accountingObjectRepository.getAccountingObjectsByBarcode(barcode, false)
                ?: return@withContext null
            type = AlertType.ADD_NEW
            // Unlike the RFID path, this also records manualInput and userInserted.
            val newValue = tempObjectFromServer.copy(
                manualInput = isManualInput,
                inventoryStatus = InventoryAccountingObjectStatus.NEW,
                updateDate = System.currentTimeMillis(),
                readingDate = System.currentTimeMillis(),
                userInserted = authMainInteractor.getLogin(),
                userUpdated = authMainInteractor.getLogin(),
                inventoryRecordId = UUID.randomUUID().toString(),
                listMainInfo = buildInventoryMainInfo(tempObjectFromServer),
                isSendToServer = true
            )
            // The added object is prepended, so it shows first.
            changedList = listOf(newValue) + accountingObjectList
        } else {
            val index = accountingObjectList.indexOf(find)
            if (find.inventoryStatus == InventoryAccountingObjectStatus.FOUND) {
                // An already found object yields only a message resource and INVENTORY_AO_FOUND,
                // with no list. The caller keeps its list as it is.
                return@withContext InventoryAOByBarcodeDialog(R.string.object_is_found, AlertType.INVENTORY_AO_FOUND)
            } else if (find.inventoryStatus == InventoryAccountingObjectStatus.NOT_FOUND) {
                // The object is removed here and prepended below, which moves it to the top.
                accountingObjectList.removeAt(index)
                type = AlertType.INVENTORY_AO_NOT_FOUND
                val editedValue = if (isChangeStatusPermission) {
                    find.copy(
                        readingDate = System.currentTimeMillis(),
                        inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                        updateDate = System.currentTimeMillis(),
                        userUpdated = authMainInteractor.getLogin(),
                        isSendToServer = true,
                        manualInput = isManualInput
                    )
                } else {
                    // Without permission the object keeps its NOT_FOUND status. It is still moved
                    // to the front, and the alert type is still INVENTORY_AO_NOT_FOUND.
                    find
                }
                changedList = listOf(editedValue) + accountingObjectList
            } else {
                // Any other status, such as NEW, gives null and leaves the list unchanged.
                return@withContext null
            }
        }
        // The first argument is 0 here instead of a string resource, as in the FOUND branch. The
        // type tells the caller whether an object was added or moved.
        InventoryAOByBarcodeDialog(0, type, null, changedList)
    }
}
