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
 * Drives a blind inventory: it matches scanned barcodes, serial numbers and RFID tags to
 * accounting objects and keeps the unknown-object list. Every repository call runs on
 * `Dispatchers.IO`, so all public methods are safe to call from the main thread.
 */
class BlindInventoryAccountingObjectInteractor(
    private val blindRecordRepository: BlindInventoryAccountingObjectRepository,
    private val accountingObjectRepository: AccountingObjectRepository,
    private val authMainInteractor: AuthMainInteractor,
) {
    /**
     * When the repository returns null, the count stays null rather than zero, through the safe
     * call on `toBigDecimal`.
     */
    suspend fun getRecordFullCount(inventoryId: String): InventoryObjectCounter {
        return withContext(Dispatchers.IO) {
            InventoryObjectCounter(
                inventoriedAoRecordCount = blindRecordRepository.getRecordFullCount(inventoryId)?.toBigDecimal(),
            )
        }
    }

    /**
     * Null `offset` and `limit` are passed through to the repository unchanged.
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
     * Returns only the objects newly found by this batch of RFID tags, each stamped as FOUND for
     * `inventoryId`.
     */
    suspend fun handleNewRfids(
        rfids: List<String>,
        inventoryId: String,
        allRecords: List<AccountingObjectDomain>,
    ): List<AccountingObjectDomain> {
        return withContext(Dispatchers.IO) {
            val newRecordList: MutableList<AccountingObjectDomain> = mutableListOf()
            // Each scanned tag is looked up in the accounting-object catalogue. Only objects the
            // RFID lookup returns can become records; unmatched tags are dropped here and never
            // reach the unknown-object list.
            accountingObjectRepository.getAccountingObjectsByRfids(rfids, false).forEach { newRecord ->
                val existRecord = blindRecordRepository.getRecord(newRecord.id, inventoryId)
                // Checking the list being built stops a second copy of the same object within one
                // batch, for example when two tags in `rfids` resolve to the same id.
                val existRecordInNewRecordList = newRecordList.map { it.id }.contains(newRecord.id)
                val existRecordInAllRecords = allRecords.map { it.id }.contains(newRecord.id)
                // An object is added only if it is in none of three places: stored for this
                // inventory, in the caller's `allRecords`, or already added in this batch. So
                // repeated scans of the same tag yield nothing after the first.
                if (existRecord == null && !existRecordInAllRecords && !existRecordInNewRecordList) {
                    // Each timestamp is a separate `currentTimeMillis` call, so the created,
                    // updated and modify times can differ by a millisecond or two.
                    val recordWithStatus =
                        newRecord.copy(
                            inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                            inventoryCreatedTime = System.currentTimeMillis(),
                            inventoryCreatedUser = authMainInteractor.getLogin(),
                            inventoryUpdatedTime = System.currentTimeMillis(),
                            inventoryUpdatedUser = authMainInteractor.getLogin(),
                            inventoryUuid = UUID.randomUUID().toString(),
                            modifyDate = System.currentTimeMillis(),
                            inventoryId = inventoryId,
                            inventoryChange = true,
                        )
                    newRecordList.add(
                        recordWithStatus,
                    )
                }
            }
            // The result holds only the new records, not `allRecords`; merging them is the
            // caller's job. An empty list means nothing new was found.
            newRecordList
        }
    }

    suspend fun save(records: List<AccountingObjectDomain>) {
        withContext(Dispatchers.IO) {
            blindRecordRepository.save(records)
        }
    }

    suspend fun deleteRecord(
        recordId: String,
        records: List<AccountingObjectDomain>,
    ): List<AccountingObjectDomain> {
        return withContext(Dispatchers.IO) {
            // The body lives outside the class and takes this interactor, so it can call back into
            // the interactor's methods.
            return@withContext deleteRecordBody(
                records = records,
                recordId = recordId,
                interactor = this@BlindInventoryAccountingObjectInteractor,
            )
        }
    }

    suspend fun handleBarcode(
        barcode: String,
        inventoryId: String,
        isManualInput: Boolean,
    ): InventoryAOByBarcodeDialog? {
        return withContext(Dispatchers.IO) {
            val existingItem =
                accountingObjectRepository.getAccountingObjectsByBarcode(barcode, false)

            // A record is looked up only when the barcode resolves to an object with an id.
            // Otherwise `existingRecord` stays null and the unknown branch decides.
            val existingRecord = existingItem?.id?.let {
                blindRecordRepository.getRecord(it, inventoryId)
            }

            // An object already recorded in this inventory is reported as found with no
            // `foundObject`, so a repeat scan never creates a duplicate record.
            if (existingRecord != null)
                return@withContext InventoryAOByBarcodeDialog(
                    messageResourceId = R.string.object_is_found,
                    messageType = AlertType.INVENTORY_AO_FOUND,
                )

            // Null means the barcode matched no catalogue object. This variant creates no
            // unknown-object entry.
            return@withContext if (existingItem == null) {
                null
            } else {
                // Unlike the dialog variants, this copy fully prepares the record for this
                // inventory: a fresh `inventoryUuid`, the creation and update stamps with the
                // current login, and `inventoryChange` set.
                val updatedItem = existingItem.copy(
                    inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                    inventoryCreatedTime = System.currentTimeMillis(),
                    inventoryCreatedUser = authMainInteractor.getLogin(),
                    inventoryUpdatedTime = System.currentTimeMillis(),
                    inventoryUpdatedUser = authMainInteractor.getLogin(),
                    manualInput = isManualInput,
                    inventoryUuid = UUID.randomUUID().toString(),
                    modifyDate = System.currentTimeMillis(),
                    inventoryId = inventoryId,
                    inventoryChange = true,
                )

                // A message id of 0 means no string resource. The caller gets the prepared object
                // through `foundObject`.
                return@withContext InventoryAOByBarcodeDialog(
                    messageResourceId = 0,
                    messageType = AlertType.INVENTORY_AO_NOT_FOUND,
                    foundObject = updatedItem,
                )
            }
        }
    }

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
                    messageResourceId = R.string.object_is_found,
                    messageType = AlertType.INVENTORY_AO_FOUND,
                )
            } else {
                if (existingItem != null) {
                    // This copy sets only the status, `manualInput` and `modifyDate`.
                    // `inventoryId`, `inventoryUuid` and the creation fields keep whatever the
                    // catalogue object holds.
                    return@withContext InventoryAOByBarcodeDialog(
                        messageResourceId = R.string.object_founding,
                        messageType = AlertType.INVENTORY_AO_NOT_FOUND,
                        foundObject = existingItem.copy(
                            inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                            manualInput = isManualInput,
                            modifyDate = System.currentTimeMillis(),
                        ),
                        commentObject = existingItem.comment,
                    )
                } else {
                    // For an unknown barcode the raw value and scan time are handed to the dialog.
                    // `inventoryUsedBarcode` carries `isManualInput`.
                    return@withContext InventoryAOByBarcodeDialog(
                        messageResourceId = R.string.object_unknown,
                        messageType = AlertType.UNKNOWN_OBJECT,
                        foundObject = null,
                        barcodeValue = barcode,
                        barcodeAddDate = System.currentTimeMillis(),
                        inventoryUsedBarcode = isManualInput,
                    )
                }
            }
        }
    }

    suspend fun addNewRecord(
        result: AccountingObjectDomain,
        inventoryId: String,
    ): AccountingObjectDomain {
        return withContext(Dispatchers.IO) {
            return@withContext addNewRecordBody(
                result = result,
                interactor = this@BlindInventoryAccountingObjectInteractor,
                inventoryId = inventoryId,
            )
        }
    }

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
                    messageResourceId = R.string.object_is_found,
                    messageType = AlertType.INVENTORY_AO_FOUND,
                )
            } else {
                if (existingItem != null) {
                    // Same result shape as the barcode dialog path, only the lookup is by serial
                    // number.
                    return@withContext InventoryAOByBarcodeDialog(
                        messageResourceId = R.string.object_founding,
                        messageType = AlertType.INVENTORY_AO_NOT_FOUND,
                        foundObject = existingItem.copy(
                            inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                            manualInput = isManualInput,
                            modifyDate = System.currentTimeMillis(),
                        ),
                        commentObject = existingItem.comment,
                    )
                } else {
                    // The serial number travels in `barcodeValue`, so an unknown object found by
                    // serial number is shown the same way as one found by barcode.
                    return@withContext InventoryAOByBarcodeDialog(
                        messageResourceId = R.string.object_unknown,
                        messageType = AlertType.UNKNOWN_OBJECT,
                        foundObject = null,
                        barcodeValue = sn,
                        barcodeAddDate = System.currentTimeMillis(),
                        inventoryUsedBarcode = isManualInput,
                    )
                }
            }
        }
    }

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
                    messageResourceId = R.string.object_is_found,
                    messageType = AlertType.INVENTORY_AO_FOUND,
                )

            // Null means the serial number matched no catalogue object.
            return@withContext if (existingItem == null) {
                null
            } else {
                val updatedItem = existingItem.copy(
                    inventoryStatus = InventoryAccountingObjectStatus.FOUND,
                    inventoryCreatedTime = System.currentTimeMillis(),
                    inventoryCreatedUser = authMainInteractor.getLogin(),
                    inventoryUpdatedTime = System.currentTimeMillis(),
                    inventoryUpdatedUser = authMainInteractor.getLogin(),
                    manualInput = isManualInput,
                    inventoryUuid = UUID.randomUUID().toString(),
                    modifyDate = System.currentTimeMillis(),
                    inventoryId = inventoryId,
                    inventoryChange = true,
                )

                return@withContext InventoryAOByBarcodeDialog(
                    messageResourceId = 0,
                    messageType = AlertType.INVENTORY_AO_NOT_FOUND,
                    foundObject = updatedItem,
                )
            }
        }
    }

    /**
     * `unknownObjects` is the caller's current list. The updated list is returned, and
     * `saveUnknownObjects` must be called to persist it.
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
            return@withContext addUnknownObjectBody(
                identifierValue = identifierValue,
                interactor = this@BlindInventoryAccountingObjectInteractor,
                inventoryId = blindInventoryId,
                scanDate = scanDate,
                manualInput = manualInput,
                commentValue = commentValue,
                unknownObjects = unknownObjects,
            )
        }
    }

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

    suspend fun getSettings(): BlindInventoryRulesSettingsEntity {
        return withContext(Dispatchers.IO) {
            return@withContext blindRecordRepository.getRulesSettings()
        }
    }

    suspend fun deleteUnknownObject(
        unknownObjects: List<BlindInventoryUnknownRecordEntity>,
        unknownObject: BlindInventoryUnknownRecordEntity
    ): List<BlindInventoryUnknownRecordEntity> {
        return withContext(Dispatchers.IO) {
            return@withContext deleteUnknownObjectBody(
                unknownObjects = unknownObjects,
                unknownObject = unknownObject,
                interactor = this@BlindInventoryAccountingObjectInteractor
            )
        }
    }

    suspend fun editUnknownObject(
        unknownObjects: List<BlindInventoryUnknownRecordEntity>,
        unknownObject: BlindInventoryUnknownRecordEntity
    ): List<BlindInventoryUnknownRecordEntity> {
        return withContext(Dispatchers.IO) {
            return@withContext editUnknownObjectBody(
                unknownObjects = unknownObjects,
                unknownObject = unknownObject,
                interactor = this@BlindInventoryAccountingObjectInteractor
            )
        }
    }
}
