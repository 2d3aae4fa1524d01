/*
 * Serves accounting objects for lists, counts, lookups by id, RFID, barcode, serial number or NFC,
 * and updates to write-off, scanning data, comment and repair flags. Each call chooses between a
 * DAO fed with raw SQL from sqlAccountingObjectQuery (offline) and the server controller APIs
 * (online). Results from either source pass through a toSyncEntityWithPaths overload that attaches
 * the location and structural unit paths through the other sync APIs. The list and by-id reads
 * also name the status through enumsSyncApi. Online edits read the object by id, change a copy and
 * put it back through the deprecated sync controller.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.AccountingObjectAdditionalFieldsSyncApi
import com.example.union_sync_api.data.AccountingObjectSyncApi
import com.example.union_sync_api.data.AccountingObjectsCharacteristicSyncApi
import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.entity.AccountingObjectComment
import com.example.union_sync_api.entity.AccountingObjectNeedRepair
import com.example.union_sync_api.entity.AccountingObjectScanningData
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.sqlAccountingObjectQuery
import com.example.union_sync_impl.data.mapper.toAccountingObjectDb
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntityWithPaths
import com.example.union_sync_impl.entity.FullAccountingObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.AccountingObjectControllerApi
import org.openapitools.client.apis.AccountingObjectFileControllerApi
import org.openapitools.client.apis.DeprecatedAccountingObjectDeprecatedSyncControllerApi
import org.openapitools.client.models.AccountingObjectDtoV2

/**
 * Offline, reads the accounting objects that the sync saved, each with the full path of its
 * location and structural unit; online, asks the server with the same filters.
 */
class AccountingObjectSyncApiImpl(
    private val accountingObjectDao: AccountingObjectDao,
    private val accountingObjectsApi: AccountingObjectControllerApi,
    val locationSyncApi: LocationSyncApi,
    val structuralSyncApi: StructuralSyncApi,
    val accountingObjectAdditionalFieldsSyncApi: AccountingObjectAdditionalFieldsSyncApi,
    val accountingObjectCharacteristicSyncApi: AccountingObjectsCharacteristicSyncApi,
    private val fileApi: AccountingObjectFileControllerApi,
    val enumsSyncApi: EnumsSyncApi,
    private val accountingObjectsSyncApi: DeprecatedAccountingObjectDeprecatedSyncControllerApi,
    private val employeeSyncApi: EmployeeSyncApi,
    private val balanceUnitSyncApi: BalanceUnitSyncApi,
    private val plantSyncApi: PlantSyncApi
) : AccountingObjectSyncApi {

    /**
     * Returns one page of objects matching the filters. Null filter arguments add no condition,
     * and the Boolean flags steer the write-off conditions.
     */
    override suspend fun getAccountingObjects(
        forMol: String?,
        mol: String?,
        producer: String?,
        type: String?,
        provider: String?,
        accountingObjectStatus: String?,
        objectCategory: String?,
        text: String?,
        fieldsIds: List<String>?,
        supportIds: List<String>?,
        balanceUnitId: String?,
        locationId: String?,
        gotInventoryIn: Boolean,
        isOnline: Boolean,
        accClassId: String?,
        counterpartyId: String?,
        notWriteOff: Boolean,
        writeOff: Boolean,
        writeOffIn: Boolean,
        notWrittenOff: Boolean,
        offset: Long?,
        limit: Long?
    ): List<AccountingObjectSyncEntity> = withContext(Dispatchers.IO) {
        // Offline, the SQL carries both the filters and the LIMIT/OFFSET. Each row gets its paths
        // and then its status from the synced statuses.
        if (!isOnline) {
            accountingObjectDao.getAll(
                filterQuery(
                    forMol, mol, producer, type, provider, accountingObjectStatus, objectCategory, text, fieldsIds,
                    supportIds, balanceUnitId, locationId, gotInventoryIn, accClassId, counterpartyId,
                    notWriteOff, writeOff, writeOffIn, notWrittenOff, offset, limit, isFilterCount = false
                )
            ).map { it.toSyncEntityWithPaths().withStatus(false) }
        } else {
            // The server names the same filters differently: forMol is exploitingId, locationId is
            // plantId, fieldsIds are locationIds and supportIds are structuralIds. forWriteOff is
            // true when writeOff is set, false when only notWriteOff is set, and null (no filter)
            // when neither is. writtenOff is true when writeOffIn is set, false when notWrittenOff
            // is set or gotInventoryIn is false, and null otherwise. For example,
            // writeOffIn=false, notWrittenOff=false and gotInventoryIn=false send false.
            accountingObjectsApi.apiCatalogsAccountingObjectsGet(
                offset = offset, limit = limit, searchQuery = text, exploitingId = forMol, molId = mol,
                producerId = producer, equipmentTypeId = type, providerId = provider, statusId = accountingObjectStatus,
                categoryId = objectCategory, balanceUnitId = balanceUnitId, plantId = locationId,
                counterpartyId = counterpartyId, locationIds = fieldsIds, structuralIds = supportIds, forWriteOff = writeOff.takeIf { it || notWriteOff },
                writtenOff = writeOffIn.takeIf { it || notWrittenOff || !gotInventoryIn }
            ).list.orEmpty().map { it.toSyncEntityWithPaths().withStatus(true) }
        }
    }

    /**
     * Counts what getAccountingObjects would return over all pages, with the same filters.
     */
    override suspend fun getAccountingObjectsCount(
        forMol: String?,
        mol: String?,
        producer: String?,
        type: String?,
        provider: String?,
        accountingObjectStatus: String?,
        objectCategory: String?,
        text: String?,
        fieldsIds: List<String>?,
        supportIds: List<String>?,
        balanceUnitId: String?,
        locationId: String?,
        gotInventoryIn: Boolean,
        isOnline: Boolean,
        accClassId: String?,
        counterpartyId: String?,
        notWriteOff: Boolean,
        writeOff: Boolean,
        writeOffIn: Boolean,
        notWrittenOff: Boolean
    ): Long = withContext(Dispatchers.IO) {
        if (!isOnline) {
            // Offline, builds the same filter SQL with isFilterCount true and no paging, so the
            // DAO counts all matching rows.
            accountingObjectDao.getCount(
                filterQuery(
                    forMol, mol, producer, type, provider, accountingObjectStatus, objectCategory, text, fieldsIds,
                    supportIds, balanceUnitId, locationId, gotInventoryIn, accClassId, counterpartyId,
                    notWriteOff, writeOff, writeOffIn, notWrittenOff, null, null, isFilterCount = true
                )
            )
        } else {
            // Online, asks for a one-item page only to read the total the server reports; a null
            // total gives 0.
            accountingObjectsApi.apiCatalogsAccountingObjectsGet(
                offset = 0, limit = 1, searchQuery = text, exploitingId = forMol, molId = mol,
                producerId = producer, equipmentTypeId = type, providerId = provider, statusId = accountingObjectStatus,
                categoryId = objectCategory, balanceUnitId = balanceUnitId, plantId = locationId,
                counterpartyId = counterpartyId, locationIds = fieldsIds, structuralIds = supportIds, forWriteOff = writeOff.takeIf { it || notWriteOff },
                writtenOff = writeOffIn.takeIf { it || notWrittenOff || !gotInventoryIn }
            ).total ?: 0
        }
    }

    /**
     * Offline, yields null when no row has this id. Online, the by-id endpoint's value is mapped
     * directly. Both resolve the status name.
     */
    override suspend fun getAccountingObjectById(id: String, isOnline: Boolean): AccountingObjectSyncEntity? =
        withContext(Dispatchers.IO) {
            if (!isOnline) {
                accountingObjectDao.getAll(sqlAccountingObjectQuery(ids = listOf(id))).firstOrNull()?.toSyncEntityWithPaths()?.withStatus(false)
            } else {
                accountingObjectsApi.apiCatalogsAccountingObjectsIdGet(id).value.toSyncEntityWithPaths().withStatus(true)
            }
        }

    /**
     * Unlike the list and by-id reads, these results get paths but no status name.
     */
    override suspend fun getAccountingObjectsByRfids(rfids: List<String>, isOnline: Boolean): List<AccountingObjectSyncEntity> =
        withContext(Dispatchers.IO) {
            // An empty list returns at once, without building a query or sending any request.
            if (rfids.isEmpty()) return@withContext emptyList()
            if (!isOnline) {
                accountingObjectDao.getAll(sqlAccountingObjectQuery(rfids = rfids)).map { it.toSyncEntityWithPaths() }
            } else {
                // Online, sends one request per RFID and concatenates the lists; an object
                // returned for several RFIDs appears once per match.
                rfids.flatMap { accountingObjectsApi.apiCatalogsAccountingObjectsGet(rfidValue = it).list.orEmpty() }
                    .map { it.toSyncEntityWithPaths() }
            }
        }

    /**
     * The SQL query is built on every call, but the server lambda runs only online; only the first
     * match is returned.
     */
    override suspend fun getAccountingObjectByBarcode(barcode: String, isOnline: Boolean): AccountingObjectSyncEntity? =
        findOne(isOnline, sqlAccountingObjectQuery(barcode = barcode)) {
            accountingObjectsApi.apiCatalogsAccountingObjectsGet(barcodeValue = barcode)
        }

    override suspend fun getAccountingObjectBySerialNumber(serialNumber: String, isOnline: Boolean): AccountingObjectSyncEntity? =
        findOne(isOnline, sqlAccountingObjectQuery(factoryNumber = serialNumber)) {
            accountingObjectsApi.apiCatalogsAccountingObjectsGet(factoryNumber = serialNumber)
        }

    override suspend fun getAccountingObjectByNfc(nfc: String, isOnline: Boolean): AccountingObjectSyncEntity? =
        findOne(isOnline, sqlAccountingObjectQuery(nfc = nfc)) {
            accountingObjectsApi.apiCatalogsAccountingObjectsGet(nfc = nfc)
        }

    /**
     * Offline, marks all the given ids for write-off in one update, with the current time and a
     * null userUpdated. Online, sends one write-off request per object.
     */
    override suspend fun writeOffAccountingObjects(isOnline: Boolean, listToWriteOff: List<AccountingObjectSyncEntity>) {
        withContext(Dispatchers.IO) {
            if (!isOnline) {
                accountingObjectDao.updateForWriteOff(
                    ids = listToWriteOff.map { it.id },
                    forWriteOff = true,
                    updateDate = System.currentTimeMillis(),
                    userUpdated = null
                )
            } else {
                // Requests go one by one, so an exception from one call ends the loop and leaves
                // the earlier write-offs done.
                listToWriteOff.forEach { accountingObjectsApi.apiCatalogsAccountingObjectsWriteOff(it.id) }
            }
        }
    }

    override suspend fun updateAccountingObjectScanningData(isOnline: Boolean, scanningData: AccountingObjectScanningData) {
        withContext(Dispatchers.IO) {
            with(scanningData) {
                if (!isOnline) {
                    // Offline, updates these scanning columns and the update time directly in the
                    // row.
                    accountingObjectDao.updateScanningData(id, barcodeValue, rfidValue, factoryNumber, marked, System.currentTimeMillis())
                } else {
                    // Online, changes only these four fields on a copy of the server's current
                    // object.
                    updateOnServer(id) { it.copy(barcodeValue = barcodeValue, rfidValue = rfidValue, factoryNumber = factoryNumber, marked = marked) }
                }
            }
        }
    }

    /**
     * This method does not switch dispatcher itself: the offline DAO call runs in the caller's
     * context, while updateOnServer moves to IO.
     */
    override suspend fun updateAccountingObjectComment(isOnline: Boolean, accountingObjectComment: AccountingObjectComment) =
        with(accountingObjectComment) {
            if (!isOnline) accountingObjectDao.updateComment(id, comment, System.currentTimeMillis())
            else updateOnServer(id) { it.copy(comment = comment) }
        }

    override suspend fun updateAccountingObjectNeedRepair(isOnline: Boolean, needRepair: AccountingObjectNeedRepair) =
        with(needRepair) {
            // Same pattern as the comment update: a direct column update offline, a
            // read-change-put online.
            if (!isOnline) accountingObjectDao.updateRequiresRepair(id, requiresRepair, System.currentTimeMillis())
            else updateOnServer(id) { it.copy(requiresRepair = requiresRepair) }
        }

    /** Reads the server's object and puts it back with [change]. */
    private suspend fun updateOnServer(id: String, change: (AccountingObjectDtoV2) -> AccountingObjectDtoV2) {
        // The whole object read from the server is sent back with only the change applied, wrapped
        // in a single-element list for the sync controller's put.
        withContext(Dispatchers.IO) {
            accountingObjectsSyncApi.apiCatalogsAccountingObjectsPut(listOf(change(accountingObjectsApi.apiCatalogsAccountingObjectsIdGet(id).value)))
        }
    }

    /**
     * Returns the first match or null: offline, the DAO's first row for the query; online, the
     * first item of the server's list, where a null list also gives null.
     */
    private suspend fun findOne(
        isOnline: Boolean,
        query: androidx.sqlite.db.SimpleSQLiteQuery,
        online: suspend () -> org.openapitools.client.models.wrapper.PaginationWrapper<AccountingObjectDtoV2>
    ): AccountingObjectSyncEntity? = withContext(Dispatchers.IO) {
        if (!isOnline) {
            accountingObjectDao.getAll(query).firstOrNull()?.toSyncEntityWithPaths()
        } else {
            online().list?.firstOrNull()?.toSyncEntityWithPaths()
        }
    }

    /**
     * Builds the entity from the stored object, then looks up the full path of its location and of
     * its structural unit through the other sync APIs, passing false as their last argument.
     */
    private suspend fun FullAccountingObject.toSyncEntityWithPaths(): AccountingObjectSyncEntity =
        toSyncEntity(locations = locationSyncApi.getLocationFullPath(accountingObjectDb.locationId, false)).copy(
            structuralSyncEntity = structuralSyncApi.getStructuralFullPath(accountingObjectDb.structuralId, mutableListOf(), false)
        )

    /** Online, the server's object with what offline the database joins to it: the paths and the named rows. */
    private suspend fun AccountingObjectDtoV2.toSyncEntityWithPaths(): AccountingObjectSyncEntity =
        toSyncEntityWithPaths(employeeSyncApi, balanceUnitSyncApi, plantSyncApi, structuralSyncApi, locationSyncApi)

    /** The list and the card: the object's status named from the statuses (offline the synced ones). */
    private suspend fun AccountingObjectSyncEntity.withStatus(isOnline: Boolean) =
        copy(status = statusId?.let { enumsSyncApi.getByCompoundId(EnumType.ACCOUNTING_OBJECT_STATUS, it, isOnline) })

    /**
     * The write-off flags: not marked / marked for write-off, written off / not written off. With
     * gotInventoryIn false, written-off objects are left out.
     */
    private fun filterQuery(
        forMol: String?, mol: String?, producer: String?, type: String?, provider: String?,
        accountingObjectStatus: String?, objectCategory: String?, text: String?, fieldsIds: List<String>?,
        supportIds: List<String>?, balanceUnitId: String?, locationId: String?, gotInventoryIn: Boolean,
        accClassId: String?, counterpartyId: String?, notWriteOff: Boolean, writeOff: Boolean,
        writeOffIn: Boolean, notWrittenOff: Boolean, offset: Long?, limit: Long?, isFilterCount: Boolean
    ) = sqlAccountingObjectQuery(
        textQuery = text,
        exploitingEmployeeId = forMol,
        molId = mol,
        producerId = producer,
        equipmentTypeId = type,
        providerId = provider,
        statusId = accountingObjectStatus,
        categoryId = objectCategory,
        locationIds = fieldsIds,
        structuralIds = supportIds,
        balanceUnitId = balanceUnitId,
        plantId = locationId,
        fixedAssetsClassId = accClassId,
        counterpartyId = counterpartyId,
        forWriteOff = when {
            // Write-off marking: writeOff wins over notWriteOff when both are set; neither flag
            // leaves forWriteOff null, which adds no condition.
            writeOff -> true
            notWriteOff -> false
            else -> null
        },
        writtenOff = when {
            // writeOffIn wins. Otherwise, notWrittenOff or gotInventoryIn=false keeps only objects
            // that are not written off; for example, with all three flags false, written-off
            // objects are excluded.
            writeOffIn -> true
            notWrittenOff || !gotInventoryIn -> false
            else -> null
        },
        pageSize = limit,
        offset = offset,
        isFilterCount = isFilterCount
    )
}
