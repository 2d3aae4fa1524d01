package ru.ixvelin.union.accountingObjects.domain.dependencies

import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.manual.BooleanParamDomain
import ru.ixvelin.union.manual.ParamDomain

/**
 * Finds accounting objects by the codes a reader or a user gives (RFID, barcode, serial number,
 * NFC) or by a list's filter params and search text, online or from the database as the app's
 * mode says, and writes them off.
 */
interface AccountingObjectRepository {

    suspend fun getAccountingObjects(
        params: List<ParamDomain>,
        textQuery: String?,
        offset: Long,
        limit: Long,
        booleanParams: List<BooleanParamDomain> = emptyList(),
        locationIds: List<String>? = null
    ): List<AccountingObjectDomain>

    suspend fun getAccountingObjectsCount(
        params: List<ParamDomain>,
        textQuery: String?,
        booleanParams: List<BooleanParamDomain> = emptyList(),
        locationIds: List<String>? = null
    ): Long

    suspend fun getAccountingObjectsByRfids(
        rfids: List<String>,
        withMedia: Boolean = false,
        showNotMarked: Boolean = false,
        exploitingGroupId: String? = null
    ): List<AccountingObjectDomain>

    suspend fun getAccountingObjectsByBarcode(
        barcode: String,
        withMedia: Boolean = false
    ): AccountingObjectDomain?

    suspend fun getAccountingObjectsBySerialNumber(
        serialNumber: String,
        withMedia: Boolean = false
    ): AccountingObjectDomain?

    suspend fun getAccountingObjectsByBarcodeAndSerialNumber(
        barcode: String?,
        serialNumber: String?
    ): AccountingObjectDomain?

    suspend fun findByBarcodeOrSerialNumber(
        barcode: String?,
        serialNumber: String?,
        exploitingGroupId: String? = null
    ): AccountingObjectDomain?

    suspend fun getAccountingObjectsByNfc(nfc: String): AccountingObjectDomain?

    suspend fun writeOffAccountingObjects(accountingObjects: List<AccountingObjectDomain>)
}
