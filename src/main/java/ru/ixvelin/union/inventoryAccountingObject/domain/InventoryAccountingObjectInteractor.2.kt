/*
 * Holds one inventory's accounting objects as lists and turns scans and edits into new versions of
 * those lists. Objects are loaded from the inventory repository and marked FOUND by barcode,
 * factory number or RFID, reset to NOT_FOUND, filtered and searched. The results are saved back
 * through updateRecords. No method mutates the list it is given, so callers must keep the returned
 * list as the current state. Status changes depend on an isChangeStatusPermission flag. RFID scans
 * can pull unknown objects from the accounting object repository and put them first as NEW
 * records.
 */
package ru.ixvelin.union.inventoryAccountingObject.domain

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.inventory.domain.dependencies.InventoryRepository
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryCreateDomain
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter
import ru.ixvelin.union.location.domain.LocationInteractor
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.structural.domain.StructuralInteractor

/**
 * Keeps no state of its own between calls. authMainInteractor supplies the login stamped on every
 * record this class modifies.
 */
class InventoryAccountingObjectInteractor(
    private val inventoryRepository: InventoryRepository,
    private val locationRepository: LocationInteractor,
    private val structuralInteractor: StructuralInteractor,
    private val accountingObjectRepository: AccountingObjectRepository,
    private val authMainInteractor: AuthMainInteractor
) {

    suspend fun getAccountingObjects(inventoryId: String): List<AccountingObjectDomain> = withContext(Dispatchers.IO) {
        inventoryRepository.getAccountingObjectsByInventoryId(inventoryId)
    }

    /**
     * True when at least one object has neither an RFID nor a barcode; null and empty strings both
     * count as missing, and an empty list gives false.
     */
    suspend fun isExistNonMarkingAccountingObjects(accountingObjects: List<AccountingObjectDomain>): Boolean {
        return withContext(Dispatchers.IO) {
            accountingObjects.any { it.rfidValue.isNullOrEmpty() && it.barcodeValue.isNullOrEmpty() }
        }
    }

    /**
     * For example, 10 objects with 3 FOUND give current = 3 and total = 10; NEW and NOT_FOUND
     * objects only add to total.
     */
    suspend fun getAccountingObjectCount(accountingObjects: List<AccountingObjectDomain>): InventoryObjectCounter {
        return withContext(Dispatchers.IO) {
            InventoryObjectCounter(
                current = accountingObjects.count { it.status == InventoryAccountingObjectStatus.FOUND },
                total = accountingObjects.size
            )
        }
    }

    suspend fun filterAccountingObjectsByFound(accountingObjects: List<AccountingObjectDomain>): List<AccountingObjectDomain> {
        return withContext(Dispatchers.IO) {
            accountingObjects.filter { it.status == InventoryAccountingObjectStatus.FOUND }
        }
    }

    /**
     * Each filter param's id is matched against both locationId and structuralId, and one match on
     * either keeps the object. For example, filter ids [A] keep an object with locationId B and
     * structuralId A. An empty filter returns the input list itself.
     */
    suspend fun filteredInventoryAO(
        inventoryAO: List<AccountingObjectDomain>,
        filter: List<ParamDomain>
    ): List<AccountingObjectDomain> = withContext(Dispatchers.IO) {
        if (filter.isEmpty()) {
            inventoryAO
        } else {
            val filterIds = filter.map { it.id }
            inventoryAO.filter { accountingObject ->
                filterIds.contains(accountingObject.locationId) || filterIds.contains(accountingObject.structuralId)
            }
        }
    }

    suspend fun removeAccountingObject(
        inventoryRecordId: String,
        accountingObjects: List<AccountingObjectDomain>
    ): List<AccountingObjectDomain> = withContext(Dispatchers.IO) {
        // Drops every element with that identifier; if none match, the result equals the input.
        accountingObjects.filterNot { it.identifier == inventoryRecordId }
    }

    /**
     * Replaces each element whose identifier matches with the given object, stamped with the
     * current login and time. The new status is applied only with permission or when the stored
     * element isNew; otherwise the stored status survives while the other fields still come from
     * the given object. isManualInput is always overwritten and defaults to false, and an
     * unmatched identifier leaves the list unchanged.
     */
    suspend fun changeAccountingObject(
        accountingObjects: List<AccountingObjectDomain>,
        accountingObject: AccountingObjectDomain,
        isManualInput: Boolean = false,
        isChangeStatusPermission: Boolean
    ): List<AccountingObjectDomain> = withContext(Dispatchers.IO) {
        accountingObjects.map {
            if (it.identifier == accountingObject.identifier) {
                accountingObject.copy(
                    status = if (isChangeStatusPermission || it.isNew) accountingObject.status else it.status,
                    isManualInput = isManualInput,
                    updatedLogin = authMainInteractor.getLogin(),
                    updatedDate = System.currentTimeMillis()
                )
            } else {
                it
            }
        }
    }

    /**
     * Resets statuses to NOT_FOUND, and only with permission. An empty filteredList means every
     * object is reset, not none. For example, ids [1,2,3] with filteredList [2] reset only 2.
     * Unlike changeAccountingObject, no login or date is stamped.
     */
    suspend fun updateAccountingObjectListAfterDrop(
        oldList: List<AccountingObjectDomain>,
        filteredList: List<AccountingObjectDomain> = emptyList(),
        isChangeStatusPermission: Boolean
    ): List<AccountingObjectDomain> = withContext(Dispatchers.IO) {
        val filteredIds = filteredList.map { it.identifier }
        oldList.map { accountingObject ->
            if (isChangeStatusPermission &&
                (filteredIds.isEmpty() || filteredIds.contains(accountingObject.identifier))
            ) {
                accountingObject.copy(status = InventoryAccountingObjectStatus.NOT_FOUND)
            } else {
                accountingObject
            }
        }
    }

    suspend fun searchAccountingObjects(
        searchText: String,
        accountingObjects: List<AccountingObjectDomain>
    ): List<AccountingObjectDomain> {
        return withContext(Dispatchers.IO) {
            // Blank text, meaning empty or whitespace only, returns the list unchanged. Other text
            // is not trimmed before matching.
            if (searchText.isBlank()) {
                accountingObjects
            } else {
                accountingObjects.filter {
                    // A case-insensitive substring match on the title or the inventory number; a
                    // null inventory number never matches.
                    it.title.contains(searchText, ignoreCase = true) ||
                        it.inventoryNumber?.contains(searchText, ignoreCase = true) == true
                }
            }
        }
    }

    suspend fun updateRecords(inventoryDomain: InventoryCreateDomain, records: List<AccountingObjectDomain>) {
        // Runs in the caller's context, because there is no withContext switch here.
        inventoryRepository.updateAccountingObjects(inventoryDomain = inventoryDomain, records = records)
    }

    /**
     * Only looks up the object for a dialog: the list is returned as is and no status changes. The
     * first object with an equal barcode wins. isAddNew stays true only when the caller asked for
     * it and nothing matched.
     */
    suspend fun handleBarcodeForInventoryDialog(
        accountingObjects: List<AccountingObjectDomain>,
        barcode: String,
        isAddNew: Boolean,
        isManualInput: Boolean
    ): InventoryAOByBarcodeDialog {
        return withContext(Dispatchers.IO) {
            val accountingObject = accountingObjects.find { it.barcodeValue == barcode }
            InventoryAOByBarcodeDialog(
                accountingObjects = accountingObjects,
                accountingObject = accountingObject?.copy(isManualInput = isManualInput),
                isAddNew = isAddNew && accountingObject == null
            )
        }
    }

    suspend fun handleBarcode(
        accountingObjects: List<AccountingObjectDomain>,
        barcode: String,
        isAddNew: Boolean,
        isManualInput: Boolean,
        isChangeStatusPermission: Boolean
    ): InventoryAOByBarcodeDialog {
        return withContext(Dispatchers.IO) {
            // Barcode matching is exact and case-sensitive, and the first match wins.
            val accountingObject = accountingObjects.find { it.barcodeValue == barcode }
            if (accountingObject != null) {
                // The list goes through changeAccountingObject with FOUND requested, so without
                // permission a non-new object keeps its old status. The returned accountingObject
                // is the element as it was before the change.
                InventoryAOByBarcodeDialog(
                    accountingObjects = changeAccountingObject(
                        accountingObjects = accountingObjects,
                        accountingObject = accountingObject.copy(status = InventoryAccountingObjectStatus.FOUND),
                        isManualInput = isManualInput,
                        isChangeStatusPermission = isChangeStatusPermission
                    ),
                    accountingObject = accountingObject,
                    isAddNew = false
                )
            } else {
                InventoryAOByBarcodeDialog(
                    accountingObjects = accountingObjects,
                    accountingObject = null,
                    isAddNew = isAddNew
                )
            }
        }
    }

    /**
     * getNewRfids first drops RFIDs already held by FOUND or NEW objects, then
     * foundAccountingObjects splits the list. The result order is new objects, then found, then
     * the rest. Example: A(r1, NOT_FOUND) and B(r2, FOUND) with scan [r1, r2, r3] and isAddNew
     * give newRfids [r1, r3] and an unknown r3. If the repository returns C for r3, the result is
     * [C(NEW), A, B]; without isAddNew it is [A, B].
     */
    suspend fun handleNewRfids(
        accountingObjects: List<AccountingObjectDomain>,
        rfids: List<String>,
        isAddNew: Boolean,
        isChangeStatusPermission: Boolean
    ): List<AccountingObjectDomain> {
        return withContext(Dispatchers.IO) {
            val newRfids = getNewRfids(accountingObjects = accountingObjects, rfids = rfids)
            val foundData = foundAccountingObjects(
                accountingObjects = accountingObjects,
                rfids = newRfids,
                isChangeStatusPermission = isChangeStatusPermission
            )
            if (isAddNew) {
                // Объекты по ненайденным в списке RFID добавляются в начало как новые записи
                if (foundData.notFoundRfidList.isNotEmpty()) {
                    // Each object from the repository becomes a fresh NEW record with a random
                    // UUID identifier, the current login and time, and no comment. isNew = true
                    // lets later changeAccountingObject calls set its status without permission.
                    accountingObjectRepository.getAccountingObjectsByRfids(foundData.notFoundRfidList)
                        .map {
                            it.copy(
                                status = InventoryAccountingObjectStatus.NEW,
                                createdDate = System.currentTimeMillis(),
                                updatedDate = System.currentTimeMillis(),
                                comment = null,
                                identifier = UUID.randomUUID().toString(),
                                timestamp = System.currentTimeMillis(),
                                updatedLogin = authMainInteractor.getLogin(),
                                createdLogin = authMainInteractor.getLogin(),
                                isNew = true
                            )
                        }.toMutableList()
                        .apply {
                            addAll(foundData.foundList)
                            addAll(foundData.notFoundList)
                        }
                } else {
                    // No unknown RFIDs remain, so the list is only reordered with found objects
                    // first.
                    mutableListOf<AccountingObjectDomain>().apply {
                        addAll(foundData.foundList)
                        addAll(foundData.notFoundList)
                    }
                }
            } else {
                // Adding is off, so unknown RFIDs are ignored.
                mutableListOf<AccountingObjectDomain>().apply {
                    addAll(foundData.foundList)
                    addAll(foundData.notFoundList)
                }
            }
        }
    }

    /**
     * Splits objects by whether their RFID is in rfids, keeping the relative order inside each
     * part. Objects with a null RFID always go to notFoundList. With permission, matches become
     * FOUND with login and time stamped; without it they are unchanged but still counted as found.
     * notFoundRfidList keeps the scanned RFIDs that no object carries, in scan order, including
     * repeats.
     */
    private suspend fun foundAccountingObjects(
        accountingObjects: List<AccountingObjectDomain>,
        rfids: List<String>,
        isChangeStatusPermission: Boolean
    ): InventoryAOFoundResult {
        return withContext(Dispatchers.IO) {
            val foundList = mutableListOf<AccountingObjectDomain>()
            val notFoundList = mutableListOf<AccountingObjectDomain>()
            val foundRfids = mutableSetOf<String>()
            accountingObjects.forEach { accountingObject ->
                val rfid = accountingObject.rfidValue
                if (rfid != null && rfids.contains(rfid)) {
                    foundRfids.add(rfid)
                    foundList.add(
                        if (isChangeStatusPermission) {
                            accountingObject.copy(
                                status = InventoryAccountingObjectStatus.FOUND,
                                updatedLogin = authMainInteractor.getLogin(),
                                updatedDate = System.currentTimeMillis()
                            )
                        } else {
                            accountingObject
                        }
                    )
                } else {
                    notFoundList.add(accountingObject)
                }
            }
            InventoryAOFoundResult(
                foundList = foundList,
                notFoundList = notFoundList,
                notFoundRfidList = rfids.filterNot { foundRfids.contains(it) }
            )
        }
    }

    /**
     * Returns the scanned RFIDs not already held by FOUND or NEW objects, so RFIDs of NOT_FOUND
     * objects pass and can be matched again. For example, if r1 is on a FOUND object, the scan
     * [r1, r5] gives [r5]. Duplicates in the scan are kept.
     */
    private suspend fun getNewRfids(
        accountingObjects: List<AccountingObjectDomain>,
        rfids: List<String>
    ): List<String> {
        return withContext(Dispatchers.IO) {
            val existingRfids = accountingObjects
                .filter {
                    it.status == InventoryAccountingObjectStatus.FOUND ||
                        it.status == InventoryAccountingObjectStatus.NEW
                }
                .mapNotNull { it.rfidValue }
                .toSet()
            rfids.filterNot { existingRfids.contains(it) }
        }
    }

    /**
     * Works like handleBarcodeForInventoryDialog but matches on factoryNumber; a null
     * factoryNumber never equals sn.
     */
    suspend fun handleSNForDialog(
        sn: String,
        accountingObjects: List<AccountingObjectDomain>,
        isAddNew: Boolean,
        isManualInput: Boolean
    ): InventoryAOByBarcodeDialog {
        return withContext(Dispatchers.IO) {
            val accountingObject = accountingObjects.find { it.factoryNumber == sn }
            InventoryAOByBarcodeDialog(
                accountingObjects = accountingObjects,
                accountingObject = accountingObject?.copy(isManualInput = isManualInput),
                isAddNew = isAddNew && accountingObject == null
            )
        }
    }

    /**
     * Works like handleBarcode but matches on factoryNumber. Status is still gated by the
     * permission check in changeAccountingObject, and the returned object is the unchanged
     * original.
     */
    suspend fun handleSN(
        sn: String,
        accountingObjects: List<AccountingObjectDomain>,
        isAddNew: Boolean,
        isManualInput: Boolean,
        isChangeStatusPermission: Boolean
    ): InventoryAOByBarcodeDialog {
        return withContext(Dispatchers.IO) {
            val accountingObject = accountingObjects.find { it.factoryNumber == sn }
            if (accountingObject != null) {
                InventoryAOByBarcodeDialog(
                    accountingObjects = changeAccountingObject(
                        accountingObjects = accountingObjects,
                        accountingObject = accountingObject.copy(status = InventoryAccountingObjectStatus.FOUND),
                        isManualInput = isManualInput,
                        isChangeStatusPermission = isChangeStatusPermission
                    ),
                    accountingObject = accountingObject,
                    isAddNew = false
                )
            } else {
                InventoryAOByBarcodeDialog(
                    accountingObjects = accountingObjects,
                    accountingObject = null,
                    isAddNew = isAddNew
                )
            }
        }
    }

    suspend fun isSendServerRecords(records: List<AccountingObjectDomain>): Boolean {
        return withContext(Dispatchers.IO) {
            // True when there is at least one record to send.
            records.isNotEmpty()
        }
    }

}
