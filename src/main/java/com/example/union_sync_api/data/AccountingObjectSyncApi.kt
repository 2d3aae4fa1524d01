package com.example.union_sync_api.data

import com.example.union_sync_api.entity.AccountingObjectComment
import com.example.union_sync_api.entity.AccountingObjectNeedRepair
import com.example.union_sync_api.entity.AccountingObjectScanningData
import com.example.union_sync_api.entity.AccountingObjectSyncEntity

/**
 * Accounting objects: offline from the database that the sync filled, online from the server. The
 * filters of the list and of its count are the same; a null filter is left out.
 */
interface AccountingObjectSyncApi {
    suspend fun getAccountingObjects(
        forMol: String? = null,
        mol: String? = null,
        producer: String? = null,
        type: String? = null,
        provider: String? = null,
        accountingObjectStatus: String? = null,
        objectCategory: String? = null,
        text: String? = null,
        fieldsIds: List<String>? = null,
        supportIds: List<String>? = null,
        balanceUnitId: String? = null,
        locationId: String? = null,
        gotInventoryIn: Boolean = true,
        isOnline: Boolean,
        accClassId: String? = null,
        counterpartyId: String? = null,
        notWriteOff: Boolean = false,
        writeOff: Boolean = false,
        writeOffIn: Boolean = false,
        notWrittenOff: Boolean = false,
        offset: Long? = null,
        limit: Long? = null
    ): List<AccountingObjectSyncEntity>

    suspend fun getAccountingObjectsCount(
        forMol: String? = null,
        mol: String? = null,
        producer: String? = null,
        type: String? = null,
        provider: String? = null,
        accountingObjectStatus: String? = null,
        objectCategory: String? = null,
        text: String? = null,
        fieldsIds: List<String>? = null,
        supportIds: List<String>? = null,
        balanceUnitId: String? = null,
        locationId: String? = null,
        gotInventoryIn: Boolean = true,
        isOnline: Boolean,
        accClassId: String? = null,
        counterpartyId: String? = null,
        notWriteOff: Boolean = false,
        writeOff: Boolean = false,
        writeOffIn: Boolean = false,
        notWrittenOff: Boolean = false
    ): Long

    suspend fun getAccountingObjectById(id: String, isOnline: Boolean): AccountingObjectSyncEntity?

    suspend fun getAccountingObjectsByRfids(rfids: List<String>, isOnline: Boolean): List<AccountingObjectSyncEntity>

    suspend fun getAccountingObjectByBarcode(barcode: String, isOnline: Boolean): AccountingObjectSyncEntity?

    suspend fun getAccountingObjectBySerialNumber(serialNumber: String, isOnline: Boolean): AccountingObjectSyncEntity?

    suspend fun getAccountingObjectByNfc(nfc: String, isOnline: Boolean): AccountingObjectSyncEntity?

    /**
     * Marks the objects for write-off.
     */
    suspend fun writeOffAccountingObjects(isOnline: Boolean, listToWriteOff: List<AccountingObjectSyncEntity>)

    /** Stores the object's barcode, RFID, serial number and marked flag: online on the server, offline for the sync to send on. */
    suspend fun updateAccountingObjectScanningData(isOnline: Boolean, scanningData: AccountingObjectScanningData)

    /** Stores the object's comment: online on the server, offline for the sync to send on. */
    suspend fun updateAccountingObjectComment(isOnline: Boolean, accountingObjectComment: AccountingObjectComment)

    /** Stores the object's needs-repair flag: online on the server, offline for the sync to send on. */
    suspend fun updateAccountingObjectNeedRepair(isOnline: Boolean, needRepair: AccountingObjectNeedRepair)
}
