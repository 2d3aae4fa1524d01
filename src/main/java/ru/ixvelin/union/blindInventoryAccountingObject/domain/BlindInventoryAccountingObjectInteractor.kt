/*
 * Manages a blind inventory session. It turns scanned RFID tags, barcodes and serial numbers into
 * FOUND records for one inventory, and keeps a separate list of identifiers that match no
 * accounting object. Scanned values are looked up with AccountingObjectRepository, and
 * BlindInventoryAccountingObjectRepository is checked for records already stored for the
 * inventory. New records get the current login, current timestamps, a random inventoryRecordId and
 * isSendToServer = true. Most methods only build and return lists the caller keeps, so nothing is
 * written until save or saveUnknownObjects runs; deleteRecord is the exception and deletes from
 * storage at once.
 */
package ru.ixvelin.union.blindInventoryAccountingObject.domain

import com.example.union_sync_api.entity.BlindInventoryRulesSettingsEntity
import com.example.union_sync_api.entity.BlindInventoryUnknownRecordEntity

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.ixvelin.union.R
import ru.ixvelin.union.accountingObjects.domain.dependencies.AccountingObjectRepository
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.alertType.AlertType
import ru.ixvelin.union.authMain.domain.AuthMainInteractor
import ru.ixvelin.union.blindInventoryAccountingObject.data.BlindInventoryAccountingObjectRepository
import ru.ixvelin.union.inventoryAccountingObject.domain.InventoryAOByBarcodeDialog
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryAccountingObjectStatus
import ru.ixvelin.union.inventoryCreate.domain.entity.InventoryObjectCounter

/**
 * Holds no state beyond its three dependencies. Working lists of records and unknown objects
 * belong to the caller and are passed in and returned, never kept here. Every method moves its
 * work onto Dispatchers.IO, so callers may invoke them from the main dispatcher.
 */
class BlindInventoryAccountingObjectInteractor(
    private val blindRecordRepository: BlindInventoryAccountingObjectRepository,
    private val accountingObjectRepository: AccountingObjectRepository,
    private val authMainInteractor: AuthMainInteractor,
) {
    /**
     * Only the found field of the counter is filled. A null count from the repository gives a null
     * found, not zero.
     */
    suspend fun getRecordFullCount(inventoryId: String): InventoryObjectCounter {
        return withContext(Dispatchers.IO) {
            InventoryObjectCounter(
                found = blindRecordRepository.getRecordFullCount(inventoryId)?.toBigDecimal(),
            )
        }
    }

    /**
     * Offset and limit are passed to the repository unchanged, so paging with null values works
     * however the repository handles them.
     */
    suspend fun getAll(
        offset: Long? = null,
        limit: Long? = null,
        inventoryId: String,
    ): List<AccountingObjectDomain> {
        return withContext(Dispatchers.IO) {
            blindRecordRepository.getAll(offset, limit, inventoryId)
        }
    }

    /**
     * Returns only the new records from this batch, ready to be appended to the caller's list; it
     * does not save them. An object is skipped if a record for it is already stored for this
     * inventory, if it is in allRecords (the caller's unsaved working list), or if this call
     * already added it. For example, if the tags resolve to objects A, B and A and B is already
     * stored, the result is just [A].
     */
    suspend fun handleNewRfids(
        rfids: List<String>,
        inventoryId: String,
        allRecords: List<AccountingObjectDomain>,
    ): List<AccountingObjectDomain> {
        return withContext(Dispatchers.IO) {
            val newRecordList: MutableList<AccountingObjectDomain> = mutableListOf()
            accountingObjectRepository.getAccountingObjectsByRfids(rfids, false).forEach { newRecord ->
                val existRecord = blindRecordRepository.getRecord(newRecord.id, inventoryId)
                // This check stops two tags that resolve to the same object in one batch from
                // producing two records.
                val existRecordInNewRecordList = newRecordList.map { it.id }.contains(newRecord.id)
                val existRecordInAllRecords = allRecords.map { it.id }.contains(newRecord.id)
                if (existRecord == null && !existRecordInAllRecords && !existRecordInNewRecordList) {
                    // Each System.currentTimeMillis() call reads the clock separately, so
                    // dateInsert, updateDate and readingDate can differ by a few milliseconds.
                    // manualInput is not set here and keeps the value from the catalog object.
                    val recordWithStatus =
                        newRecord.copy(
                            inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                            dateInsert = System.currentTimeMillis(),
                            userInserted = authMainInteractor.getLogin(),
                            updateDate = System.currentTimeMillis(),
                            userUpdated = authMainInteractor.getLogin(),
                            inventoryRecordId = UUID.randomUUID().toString(),
                            readingDate = System.currentTimeMillis(),
                            blindInventoryId = inventoryId,
                            isSendToServer = true,
                        )
                    newRecordList.add(
                        recordWithStatus,
                    )
                }
            }
            newRecordList
        }
    }

    /**
     * Writes the whole list passed in. The caller is expected to pass its full working list,
     * including records from handleNewRfids or addNewRecord.
     */
    suspend fun save(records: List<AccountingObjectDomain>) {
        withContext(Dispatchers.IO) {
            blindRecordRepository.save(records)
        }
    }

    /**
     * Удаление записи о найденном объекте учета
     * */
    suspend fun deleteRecord(
        recordId: String,
        records: List<AccountingObjectDomain>,
    ): List<AccountingObjectDomain> {
        // Works on a copy, so the caller's list is not changed. The record is matched by
        // inventoryRecordId, not by object id, and only the first match is removed. recordId must
        // be present: if indexOf returns -1, removeAt throws IndexOutOfBoundsException before the
        // storage delete in also can run.
        return withContext(Dispatchers.IO) {
            records.toMutableList().apply {
                val indexRecord = map { it.inventoryRecordId }.indexOf(recordId)
                removeAt(indexRecord)
            }.also {
                blindRecordRepository.deleteRecord(recordId)
            }
        }
    }

    /**
     * Has three outcomes. If a record is already stored for this inventory, it returns an
     * INVENTORY_AO_FOUND dialog with no object. If the barcode matches no accounting object, it
     * returns null. Otherwise it returns an INVENTORY_AO_NOT_FOUND dialog with message 0, carrying
     * a fully stamped record that can be added directly. Only stored records are checked, not the
     * caller's unsaved list.
     */
    suspend fun handleBarcode(
        barcode: String,
        inventoryId: String,
        isManualInput: Boolean,
    ): InventoryAOByBarcodeDialog? {
        return withContext(Dispatchers.IO) {
            val existingItem =
                accountingObjectRepository.getAccountingObjectsByBarcode(barcode, false)

            // existingRecord is also null when the barcode matched nothing, so the check below
            // covers only objects that have a stored record.
            val existingRecord = existingItem?.id?.let {
                blindRecordRepository.getRecord(it, inventoryId)
            }

            if (existingRecord != null)
                return@withContext InventoryAOByBarcodeDialog(
                    message = R.string.object_is_found,
                    dialogType = AlertType.INVENTORY_AO_FOUND,
                )

            return@withContext if (existingItem == null) {
                null
            } else {
                val updatedItem = existingItem.copy(
                    inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                    dateInsert = System.currentTimeMillis(),
                    userInserted = authMainInteractor.getLogin(),
                    updateDate = System.currentTimeMillis(),
                    userUpdated = authMainInteractor.getLogin(),
                    manualInput = isManualInput,
                    inventoryRecordId = UUID.randomUUID().toString(),
                    readingDate = System.currentTimeMillis(),
                    blindInventoryId = inventoryId,
                    isSendToServer = true,
                )

                return@withContext InventoryAOByBarcodeDialog(
                    message = 0,
                    dialogType = AlertType.INVENTORY_AO_NOT_FOUND,
                    accountingObjectDomain = updatedItem,
                )
            }
        }
    }

    /**
     * Unlike handleBarcode, it never returns null. An unmatched barcode gives an UNKNOWN_OBJECT
     * dialog with the barcode, scan time and manual flag, which are the inputs addUnknownObject
     * takes. For a matched object, the copy sets only status, manualInput and readingDate, so
     * addNewRecord must still fill in the record id, login and blindInventoryId.
     */
    suspend fun handleBarcodeForDialog(
        barcode: String,
        inventoryId: String,
        isManualInput: Boolean,
    ): InventoryAOByBarcodeDialog {
        return withContext(Dispatchers.IO) {
            val existingItem =
                accountingObjectRepository.getAccountingObjectsByBarcode(barcode, false)

            val existingRecord = existingItem?.id?.let {
                blindRecordRepository.getRecord(it, inventoryId)
            }

            if (existingRecord != null) {
                return@withContext InventoryAOByBarcodeDialog(
                    message = R.string.object_is_found,
                    dialogType = AlertType.INVENTORY_AO_FOUND,
                )
            } else {
                if (existingItem != null) {
                    return@withContext InventoryAOByBarcodeDialog(
                        message = R.string.object_founding,
                        dialogType = AlertType.INVENTORY_AO_NOT_FOUND,
                        accountingObjectDomain = existingItem.copy(
                            inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                            manualInput = isManualInput,
                            readingDate = System.currentTimeMillis(),
                        ),
                        comment = existingItem.comment,
                    )
                } else {
                    // scanDate is taken at lookup time, so the unknown entry records when the
                    // barcode was read rather than when it is later confirmed.
                    return@withContext InventoryAOByBarcodeDialog(
                        message = R.string.object_unknown,
                        dialogType = AlertType.UNKNOWN_OBJECT,
                        accountingObjectDomain = null,
                        identifyValue = barcode,
                        scanDate = System.currentTimeMillis(),
                        isManualInput = isManualInput,
                    )
                }
            }
        }
    }

    /**
     * Метод добавления найденного по объекту учета в ведомость
     * */
    suspend fun addNewRecord(
        result: AccountingObjectDomain?,
        inventoryId: String,
    ): AccountingObjectDomain? {
        // Completes an object taken from a dialog result into a record for this inventory. A null
        // result returns null without any side effects. dateInsert and manualInput are not set, so
        // the values from the input are kept, such as the manual flag set by
        // handleBarcodeForDialog.
        return withContext(Dispatchers.IO) {
            val accountingObject = result ?: return@withContext null
            accountingObject.copy(
                inventoryRecordId = UUID.randomUUID().toString(),
                inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                readingDate = System.currentTimeMillis(),
                userInserted = authMainInteractor.getLogin(),
                updateDate = System.currentTimeMillis(),
                userUpdated = authMainInteractor.getLogin(),
                comment = result.comment,
                blindInventoryId = inventoryId,
                isSendToServer = true
            )
        }
    }

    /**
     * Works like handleBarcodeForDialog, but the lookup is by serial number and the serial goes
     * into identifyValue when nothing matches.
     */
    suspend fun handleSNForDialog(
        sn: String,
        inventoryId: String,
        isManualInput: Boolean,
    ): InventoryAOByBarcodeDialog {
        return withContext(Dispatchers.IO) {
            val existingItem =
                accountingObjectRepository.getAccountingObjectsBySerialNumber(sn, false)

            val existingRecord = existingItem?.id?.let {
                blindRecordRepository.getRecord(it, inventoryId)
            }

            if (existingRecord != null) {
                return@withContext InventoryAOByBarcodeDialog(
                    message = R.string.object_is_found,
                    dialogType = AlertType.INVENTORY_AO_FOUND,
                )
            } else {
                if (existingItem != null) {
                    return@withContext InventoryAOByBarcodeDialog(
                        message = R.string.object_founding,
                        dialogType = AlertType.INVENTORY_AO_NOT_FOUND,
                        accountingObjectDomain = existingItem.copy(
                            inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                            manualInput = isManualInput,
                            readingDate = System.currentTimeMillis(),
                        ),
                        comment = existingItem.comment,
                    )
                } else {
                    return@withContext InventoryAOByBarcodeDialog(
                        message = R.string.object_unknown,
                        dialogType = AlertType.UNKNOWN_OBJECT,
                        accountingObjectDomain = null,
                        identifyValue = sn,
                        scanDate = System.currentTimeMillis(),
                        isManualInput = isManualInput,
                    )
                }
            }
        }
    }

    /**
     * Serial number counterpart of handleBarcode, with the same three outcomes: a FOUND dialog,
     * null when nothing matches, or a NOT_FOUND dialog with a fully stamped record.
     */
    suspend fun handleSN(
        sn: String,
        inventoryId: String,
        isManualInput: Boolean,
    ): InventoryAOByBarcodeDialog? {
        return withContext(Dispatchers.IO) {
            val existingItem =
                accountingObjectRepository.getAccountingObjectsBySerialNumber(sn, false)

            val existingRecord = existingItem?.id?.let {
                blindRecordRepository.getRecord(it, inventoryId)
            }

            if (existingRecord != null)
                return@withContext InventoryAOByBarcodeDialog(
                    message = R.string.object_is_found,
                    dialogType = AlertType.INVENTORY_AO_FOUND,
                )

            return@withContext if (existingItem == null) {
                null
            } else {
                val updatedItem = existingItem.copy(
                    inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                    dateInsert = System.currentTimeMillis(),
                    userInserted = authMainInteractor.getLogin(),
                    updateDate = System.currentTimeMillis(),
                    userUpdated = authMainInteractor.getLogin(),
                    manualInput = isManualInput,
                    inventoryRecordId = UUID.randomUUID().toString(),
                    readingDate = System.currentTimeMillis(),
                    blindInventoryId = inventoryId,
                    isSendToServer = true,
                )

                return@withContext InventoryAOByBarcodeDialog(
                    message = 0,
                    dialogType = AlertType.INVENTORY_AO_NOT_FOUND,
                    accountingObjectDomain = updatedItem,
                )
            }
        }
    }

    /**
     * Returns a new list and does not save it. A null or blank identifier returns unknownObjects
     * unchanged. Otherwise a new entry is put first: [X, Y] becomes [new, X, Y].
     */
    suspend fun addUnknownObject(
        identifierValue: String?,
        commentValue: String?,
        blindInventoryId: String,
        scanDate: Long?,
        manualInput: Boolean = false,
        unknownObjects: List<BlindInventoryUnknownRecordEntity>,
    ): List<BlindInventoryUnknownRecordEntity> {
        return withContext(Dispatchers.IO) {
            // After this check the compiler treats identifierValue as a non-null String in the
            // constructor below.
            if (identifierValue.isNullOrBlank()) return@withContext unknownObjects
            listOf(
                BlindInventoryUnknownRecordEntity(
                    id = UUID.randomUUID().toString(),
                    dateInsert = System.currentTimeMillis(),
                    dateUpdate = System.currentTimeMillis(),
                    deleted = false,
                    userInserted = authMainInteractor.getLogin(),
                    userUpdated = authMainInteractor.getLogin(),
                    blindInventoryId = blindInventoryId,
                    identifierValue = identifierValue,
                    scanDate = scanDate,
                    manualInput = manualInput,
                    comment = commentValue,
                    isSendToServer = true
                )
            ) + unknownObjects
        }
    }

    /**
     * Writes every entry passed in, including ones marked deleted, so deletions from
     * deleteUnknownObject reach storage only through this call.
     */
    suspend fun saveUnknownObjects(
        unknownObjects: List<BlindInventoryUnknownRecordEntity>,
    ) {
        withContext(Dispatchers.IO) {
            blindRecordRepository.saveUnknownObjects(unknownObjects)
        }
    }

    suspend fun getUnknownObjects(blindInventoryId: String): List<BlindInventoryUnknownRecordEntity> {
        return withContext(Dispatchers.IO) {
            return@withContext blindRecordRepository.getUnknownObjects(blindInventoryId)
        }
    }

    /**
     * Returns null as it comes when the repository has no rules settings, so callers must handle a
     * missing entry.
     */
    suspend fun getSettings(): BlindInventoryRulesSettingsEntity? {
        return withContext(Dispatchers.IO) {
            return@withContext blindRecordRepository.getRulesSettings()
        }
    }

    /**
     * Marks the entry as deleted and leaves it in the list, so that a later saveUnknownObjects
     * stores the deletion. The new entry is copied from the passed object, not from the list
     * entry, so any other changes in it are kept too. If the id is not in the list, index is -1
     * and set throws IndexOutOfBoundsException.
     */
    suspend fun deleteUnknownObject(
        unknownObjects: List<BlindInventoryUnknownRecordEntity>,
        unknownObject: BlindInventoryUnknownRecordEntity
    ): List<BlindInventoryUnknownRecordEntity> {
        return withContext(Dispatchers.IO) {
            unknownObjects.toMutableList().apply {
                val index = map { it.id }.indexOf(unknownObject.id)
                set(
                    index, unknownObject.copy(
                        deleted = true,
                        dateUpdate = System.currentTimeMillis(),
                        userUpdated = authMainInteractor.getLogin(),
                        isSendToServer = true
                    )
                )
            }
        }
    }

    /**
     * Unlike deleteUnknownObject, the deleted flag is taken as it is from the passed object. A
     * missing id makes set(-1) throw IndexOutOfBoundsException.
     */
    suspend fun editUnknownObject(
        unknownObjects: List<BlindInventoryUnknownRecordEntity>,
        unknownObject: BlindInventoryUnknownRecordEntity
    ): List<BlindInventoryUnknownRecordEntity> {
        return withContext(Dispatchers.IO) {
            unknownObjects.toMutableList().apply {
                // The object must already be in the list. Its entry is fully replaced by the passed object,
                // and isSendToServer marks it as changed.
                val index = map { it.id }.indexOf(unknownObject.id)
                set(
                    index, unknownObject.copy(
                        dateUpdate = System.currentTimeMillis(),
                        userUpdated = authMainInteractor.getLogin(),
                        isSendToServer = true
                    )
                )
            }
        }
    }
}
