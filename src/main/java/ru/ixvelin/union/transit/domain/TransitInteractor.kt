/*
 * Holds the domain logic for a transit document: it loads a transit, updates an in-memory list of
 * accounting objects as RFID tags, barcodes, serial numbers or NFC values are scanned, flips their
 * found status, and stores the results through TransitRepository and AccountingObjectRepository.
 * Most methods move to coreDispatchers.io before calling repositories. The status-change methods,
 * createTransit, updateTransit and findAccountingObjectsByNfc run on the caller's dispatcher
 * instead. Most writes carry the current login from AuthMainInteractor as the updating user.
 */
package ru.ixvelin.union.transit.domain

import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import ru.ixvelin.union.accountingObjectDetail.data.mapper.toSyncEntity
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.documents.domain.entity.DocumentDomain
import ru.ixvelin.union.documents.domain.entity.DocumentStatus
import ru.ixvelin.union.documents.domain.entity.toCreateSyncEntity
import ru.ixvelin.union.documents.domain.entity.toUpdateSyncEntity
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.transit.domain.dependencies.TransitRepository

class TransitInteractor(
    private val repository: TransitRepository,
    private val coreDispatchers: CoreDispatchers,
    private val authMainInteractor: AuthMainInteractor,
    private val accountingObjectRepository: AccountingObjectRepository
) {
    suspend fun getTransitById(id: String): DocumentDomain {
        return withContext(coreDispatchers.io) {
            repository.getTransitById(id)
        }
    }

    /**
     * Moves every object whose rfidValue is in the handled list to the front and marks it FOUND.
     * It works on a copy, so the caller's list is left unchanged. Each match is inserted at index
     * 0, so matched objects come out in reverse order. For example, with [A, B, C] and B and C
     * matched, the list becomes [B', A, C] and then [C', B', A].
     */
    suspend fun findAccountingObjectsByRfids(
        accountingObjects: List<AccountingObjectDomain>,
        handledAccountingObjectRfids: List<String>
    ): List<AccountingObjectDomain> {
        return withContext(coreDispatchers.io) {
            val list = accountingObjects.toMutableList()
            // This loop iterates over the original list, not over the copy it edits, so removing
            // and inserting in the copy cannot disturb the loop.
            accountingObjects.forEach {
                if (it.rfidValue in handledAccountingObjectRfids) {
                    list.remove(it)
                    list.add(
                        0,
                        it.copy(
                            inventoryStatus = InventoryAccountingObjectStatus.FOUND
                        )
                    )
                }
            }
            list
        }
    }

    /**
     * Looks up handled tags that no current object carries and puts any objects the repository
     * returns ahead of the existing list. Objects that are already present are neither reordered
     * nor marked FOUND here.
     */
    suspend fun addAccountingObjectsByRfids(
        accountingObjects: List<AccountingObjectDomain>,
        handledAccountingObjectRfids: List<String>
    ): List<AccountingObjectDomain> {
        return withContext(coreDispatchers.io) {
            val rfidsMap = mutableListOf<String>()
            // Maps each non-null rfidValue to its object's id. Only the lookup result is used
            // afterwards, so this map works as a set of known tags.
            val rfidsExisting = hashMapOf<String?, String?>()
            accountingObjects.forEach {
                if (it.rfidValue != null) {
                    rfidsExisting[it.rfidValue] = it.id
                }
            }
            handledAccountingObjectRfids.forEach {
                // The lookup returns null both when the tag is absent and when its object has a
                // null id, so either case sends the tag to the repository. Repeated handled tags
                // are added once per occurrence.
                if (rfidsExisting[it] == null) {
                    rfidsMap.add(it)
                }
            }
            val newAccountingObjects =
                accountingObjectRepository.getAccountingObjectsByRfids(rfidsMap)

            newAccountingObjects + accountingObjects
        }
    }


    /**
     * Works like the RFID search but compares barcodes case-insensitively. Objects with a null
     * barcodeValue never match, so a scan of "ab1" matches "AB1".
     */
    suspend fun findAccountingObjectsByBarcode(
        accountingObjects: List<AccountingObjectDomain>,
        barcode: String,
    ): List<AccountingObjectDomain> {
        return withContext(coreDispatchers.io) {
            val list = accountingObjects.toMutableList()
            accountingObjects.forEach {
                if (it.barcodeValue?.lowercase() == barcode.lowercase()) {
                    list.remove(it)
                    list.add(
                        0,
                        it.copy(
                            inventoryStatus = InventoryAccountingObjectStatus.FOUND
                        )
                    )
                }
            }
            list
        }
    }

    /**
     * Checks the list for the scanned value: factoryNumber with exact case when isSerialNumber is
     * true, otherwise barcodeValue ignoring case. It queries the repository only when nothing in
     * the list matches.
     */
    suspend fun addAccountingObjectsByBarcode(
        accountingObjects: List<AccountingObjectDomain>,
        barcode: String,
        isSerialNumber: Boolean
    ): List<AccountingObjectDomain> {
        return withContext(coreDispatchers.io) {
            val newAccountingObjects: MutableList<AccountingObjectDomain> = mutableListOf()

            val index = accountingObjects.indexOfFirst {
                if (isSerialNumber) {
                    it.factoryNumber == barcode
                } else {
                    it.barcodeValue?.lowercase() == barcode.lowercase()
                }
            }
            // newAccountingObjects is still empty at this point, so the result is just a copy of
            // the list that was passed in.
            if (index != NO_POSITION) return@withContext newAccountingObjects + accountingObjects

            // Only one of the two repository arguments is filled, depending on isSerialNumber. A
            // null result adds nothing.
            val accountingObject =
                if (isSerialNumber) {
                    accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(
                        null,
                        barcode
                    )
                } else {
                    accountingObjectRepository.getAccountingObjectsByBarcodeAndSerialNumber(
                        barcode,
                        null
                    )
                }
            accountingObject?.let {
                newAccountingObjects.add(it)
            }
            newAccountingObjects + accountingObjects
        }
    }

    /**
     * Saves the destination flag first and then the records as sync entities. A null transit id
     * becomes an empty string for the record update, even though the destination step skips that
     * case.
     */
    suspend fun saveTransit(
        accountingObjects: List<AccountingObjectDomain>,
        transit: DocumentDomain
    ) {
        withContext(coreDispatchers.io) {
            saveTransitDestination(transit)

            val list = accountingObjects.map { it.toSyncEntity() }
            repository.updateTransitRecords(
                list,
                transit.id.orEmpty(),
                authMainInteractor.getLogin().orEmpty()
            )
        }
    }

    /**
     * A null transitDestination is stored as false. The timestamp is wall-clock time in
     * milliseconds.
     */
    private suspend fun saveTransitDestination(
        transit: DocumentDomain
    ) {
        withContext(coreDispatchers.io) {
            val transitId = transit.id ?: return@withContext
            repository.saveTransitDestination(
                transitId,
                transit.transitDestination == true,
                authMainInteractor.getLogin().orEmpty(),
                System.currentTimeMillis()
            )
        }
    }

    /**
     * Matches by id; if nothing matches, the copy comes back unchanged. FOUND becomes NOT_FOUND,
     * and any other status, including null, becomes FOUND.
     */
    suspend fun changeAccountingObjectStatus(
        accountingObjects: List<AccountingObjectDomain>,
        accountingObject: AccountingObjectDomain
    ): List<AccountingObjectDomain> {
        return withContext(coreDispatchers.io) {
            val list = accountingObjects.toMutableList()
            val index = list.indexOfFirst { it.id == accountingObject.id }

            if (index >= 0) {
                val status =
                    if (accountingObject.inventoryStatus == InventoryAccountingObjectStatus.FOUND) {
                        InventoryAccountingObjectStatus.NOT_FOUND
                    } else {
                        InventoryAccountingObjectStatus.FOUND
                    }
                // Builds the new entry from the passed object, not from the list element at that
                // index, flagged as changed, so that saving the transit stores its status.
                list[index] = accountingObject.copy(inventoryStatus = status, wasChangedInOnlineInventory = true)
            }
            list
        }
    }

    /**
     * Every object is marked FOUND in memory. The repository is given only the count of objects
     * and the transit id, not the objects themselves.
     */
    suspend fun changeRecordsStatusIsFound(
        accountingObjects: List<AccountingObjectDomain>,
        transitId: String
    ): List<AccountingObjectDomain> {
        return withContext(coreDispatchers.io) {
            val newList = accountingObjects.map {
                it.copy(
                    inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                )
            }
            repository.changeRecordStatusIsFound(
                accountingObjectsSize = newList.size.toLong(),
                transitId = transitId,
                userUpdated = authMainInteractor.getLogin().orEmpty()
            )
            newList
        }
    }

    /**
     * Stamps the login as both inserting and updating user and attaches the given params and
     * objects before converting the transit to a create entity.
     */
    suspend fun createTransit(
        transit: DocumentDomain,
        params: List<ParamDomain>,
        accountingObjects: List<AccountingObjectDomain>
    ) =
        repository.createTransit(
            transit.copy(
                documentStatus = transit.documentStatus,
                userInserted = authMainInteractor.getLogin(),
                userUpdated = authMainInteractor.getLogin(),
                params = params,
                accountingObjects = accountingObjects
            ).toCreateSyncEntity()
        )


    /**
     * Sets only the updating user; the inserting user stays as it is on the transit.
     */
    suspend fun updateTransit(
        transit: DocumentDomain,
        params: List<ParamDomain>,
        accountingObjects: List<AccountingObjectDomain>
    ) =
        repository.updateTransit(
            transit.copy(
                documentStatus = transit.documentStatus,
                userUpdated = authMainInteractor.getLogin(),
                params = params,
                accountingObjects = accountingObjects
            ).toUpdateSyncEntity()
        )

    /**
     * Returns whatever document the repository produces after the status change.
     */
    suspend fun changeStatusToForExecution(transitId: String): DocumentDomain {
        return repository.changeStatusToForExecution(transitId)
    }

    suspend fun changeStatusOnFormation(transitId: String): DocumentDomain {
        return repository.changeStatusOnFormation(transitId)
    }

    /**
     * Despite its name, this method neither reorders nor marks anything found. It matches nfc
     * exactly, returns a copy when the value is already present, and otherwise puts the object the
     * repository returns at the front.
     */
    suspend fun findAccountingObjectsByNfc(
        nfc: String,
        accountingObjects: List<AccountingObjectDomain>
    ): List<AccountingObjectDomain> {
        val newAccountingObjects: MutableList<AccountingObjectDomain> = mutableListOf()
        val index: Int = accountingObjects.indexOfFirst { it.nfc == nfc }
        if (index != NO_POSITION) return newAccountingObjects + accountingObjects
        val accountingObject = accountingObjectRepository.getAccountingObjectsByNfc(nfc)

        accountingObject?.let {
            newAccountingObjects.add(it)
        }

        return newAccountingObjects + accountingObjects
    }

    suspend fun sendTransit(transitId: String) {
        withContext(coreDispatchers.io) {
            repository.sendTransit(transitId)
        }
    }

    suspend fun changeStatusInProgress(transitId: String): DocumentDomain {
        return repository.changeStatusInProgress(transitId)
    }

    /**
     * The caller's isSelectedDestination replaces the transit's own flag, both in the saved
     * records and in the accepted document. The document is sent with status ACCEPT and with the
     * given params and objects.
     */
    suspend fun acceptDocument(
        accountingObjects: List<AccountingObjectDomain>,
        transit: DocumentDomain,
        params: List<ParamDomain>,
        isSelectedDestination: Boolean
    ) {
        withContext(coreDispatchers.io) {
            // The destination mark and the records' statuses go first, as saveTransit stores them.
            saveTransit(accountingObjects, transit.copy(transitDestination = isSelectedDestination))
            repository.acceptDocument(
                transit.copy(
                    transitDestination = isSelectedDestination,
                    accountingObjects = accountingObjects,
                    documentStatus = DocumentStatus.ACCEPT,
                    userUpdated = authMainInteractor.getLogin(),
                    params = params
                ).toUpdateSyncEntity()
            )
        }
    }

    companion object {
        /**
         * indexOfFirst returns this value when no element matches.
         */
        private const val NO_POSITION: Int = -1
    }
}
