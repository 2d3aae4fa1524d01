/*
 * Reads and writes blind inventories and their records, choosing for each call between the
 * generated REST clients (online) and the local DAOs (offline) from the isOnlineMode flag. Every
 * method runs its work on Dispatchers.IO. Reads fill in related data: online inventories get only
 * a structural path, offline inventories also get balance unit, plant, store and MOL details, and
 * records get their accounting object. Writes either post DTOs or insert DB rows. Offline deletion
 * keeps the row and marks it cancelled. The record count comes from the server's total or a
 * filtered SQL count.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.BlindInventorySyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.StoreSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.entity.BlindInventoryRecordSyncEntity
import com.example.union_sync_api.entity.BlindInventorySyncEntity
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.BlindInventoryDao
import com.example.union_sync_impl.dao.BlindInventoryRecordDao
import com.example.union_sync_impl.dao.sqlBlindInventoryQuery
import com.example.union_sync_impl.dao.sqlBlindInventoryRecordQuery
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntityWithPaths
import com.example.union_sync_impl.utils.PageGetter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.BlindInventoryControllerApi
import org.openapitools.client.apis.BlindInventoryRecordControllerApi
import org.openapitools.client.models.BlindInventoryRecordDtos

/**
 * The other sync APIs are always called with the same isOnlineMode that was passed in, so related
 * lookups read from the same source as the main query.
 */
class BlindInventorySyncApiImpl(
    private val blindInventoryControllerApi: BlindInventoryControllerApi,
    private val blindInventoryRecordControllerApi: BlindInventoryRecordControllerApi,
    private val blindInventoryDao: BlindInventoryDao,
    private val blindInventoryRecordDao: BlindInventoryRecordDao,
    private val accountingObjectDao: AccountingObjectDao,
    private val structuralSyncApi: StructuralSyncApi,
    private val balanceUnitSyncApi: BalanceUnitSyncApi,
    private val storeSyncApi: StoreSyncApi,
    private val plantSyncApi: PlantSyncApi,
    private val employeeApi: EmployeeSyncApi,
    private val locationSyncApi: LocationSyncApi,

) : BlindInventorySyncApi {
    override suspend fun getAll(
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<BlindInventorySyncEntity> {
        // Both the network calls and the DAO queries run on the IO dispatcher, so the caller's
        // thread is not blocked.
        return withContext(Dispatchers.IO) {
            when (isOnlineMode) {
                true -> {
                    // The server is paged, so PageGetter turns offset and limit into a page index
                    // using its own pageSize. The size sent is the raw limit, which may be null.
                    val pageGetter = PageGetter(offset, limit)
                    val pageSize = pageGetter.pageSize
                    // A response with a null list gives an empty result. Each item gets a new
                    // mutableListOf() for its path lookup, so no list is shared between items.
                    blindInventoryControllerApi.getBlindInventories(
                        page = pageGetter.getPage(pageSize),
                        size = limit
                    ).list?.map {
                        it.toSyncEntity(
                            structuralSyncEntity = structuralSyncApi.getStructuralFullPath(
                                it.structuralUnitId,
                                mutableListOf(),
                                isOnlineMode
                            )
                        )
                    } ?: listOf()
                }

                false -> {
                    // A null result from the DAO becomes an empty list. Each nullable reference id
                    // is looked up only when it is present, so one row can start up to five detail
                    // lookups.
                    blindInventoryDao.getAll(
                        sqlBlindInventoryQuery(offset, limit)
                    ).orEmpty().map { entity ->
                        entity.toSyncEntity(
                            balanceUnitSyncEntity = entity.balanceUnitId?.let {
                                balanceUnitSyncApi.getBalanceUnitDetail(
                                    it,
                                    isOnlineMode
                                )
                            },
                            structuralSyncEntity = entity.structuralUnitId?.let {
                                structuralSyncApi.getStructuralFullPath(
                                    it,
                                    mutableListOf(),
                                    isOnlineMode
                                )
                            },
                            plantSyncEntity = entity.plantId?.let { plantSyncApi.getPlantDetail(it, isOnlineMode).plant },
                            storeSyncEntity = entity.storeId?.let { storeSyncApi.getStoreDetail(it, isOnlineMode).store },
                            molSyncEntity = entity.molId?.let {
                                // Unlike the plant and store lookups, the employee lookup can
                                // return null, so employee is read with a safe call and
                                // molSyncEntity may stay null.
                                employeeApi.getEmployeeDetail(it, isOnlineMode)?.employee
                            }
                        )
                    }
                }
            }
        }
    }

    override suspend fun getAccountingObjectRecords(
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean,
        inventoryId: String,
        accountingObjectId: String?
    ): List<BlindInventoryRecordSyncEntity> {
        return withContext(Dispatchers.IO) {
            when (isOnlineMode) {
                true -> {
                    val pageGetter = PageGetter(offset, limit)
                    val pageSize = pageGetter.pageSize
                    // The server filters by inventoryId and, when given, by accountingObjectId.
                    // Paging works as it does in getAll.
                    blindInventoryRecordControllerApi.getBlindInventoryRecords(
                        page = pageGetter.getPage(pageSize),
                        size = limit,
                        inventoryId = inventoryId,
                        accountingObjectId = accountingObjectId
                    ).list?.map {
                        // The object with its paths and named rows, as the accounting objects' own reads give it.
                        it.toSyncEntity(it.extendedAccountingObject?.toSyncEntityWithPaths(
                            employeeApi, balanceUnitSyncApi, plantSyncApi, structuralSyncApi, locationSyncApi
                        ))
                    } ?: listOf()
                }

                false -> {
                    // The SQL is built from the same four inputs the online request uses, so both
                    // modes filter the records the same way.
                    blindInventoryRecordDao.getAll(
                        sqlBlindInventoryRecordQuery(
                            offset,
                            limit,
                            accountingObjectId = accountingObjectId,
                            inventoryId = inventoryId
                        )
                    ).map {
                        // A null accountingObjectId is replaced by an empty string so that getById
                        // always gets a non-null argument.
                        val accountingObject = it.accountingObjectId ?: ""
                        it.toSyncEntity(
                            fullAccountingObject = accountingObjectDao.getById(accountingObject)
                        )
                    }
                }
            }
        }
    }

    /**
     * Each mode writes all records in one call: a single request with the whole DTO list online,
     * or a single insertAll offline.
     */
    override suspend fun save(isOnlineMode: Boolean, records: List<BlindInventoryRecordSyncEntity>) {
        return withContext(Dispatchers.IO) {
            when (isOnlineMode) {
                true -> {
                    // Records go to the extend endpoint wrapped in one BlindInventoryRecordDtos,
                    // so an empty list still sends a request.
                    blindInventoryRecordControllerApi.postBlindInventoryRecordsExtend(
                        BlindInventoryRecordDtos(records.map { it.toDto() })
                    )
                }

                false -> {
                    // Each record is converted with toDb() before the batch insert.
                    blindInventoryRecordDao.insertAll(records.map { it.toDb() })
                }
            }
        }
    }

    override suspend fun deleteRecord(isOnlineMode: Boolean, recordId: String) {
        withContext(Dispatchers.IO) {
            when (isOnlineMode) {
                true -> {
                    // Online deletion is left to the server, by recordId alone.
                    blindInventoryRecordControllerApi.deleteBlindInventoryRecords(recordId)
                }

                false -> {
                    // Offline deletion keeps the row and re-inserts a copy with cancel set
                    // instead of removing it.
                    blindInventoryRecordDao.getById(recordId)?.run {
                        // If no row has recordId, getById returns null, the run block is skipped
                        // and nothing is written.
                        val item = this.copy(cancel = true)
                        blindInventoryRecordDao.insert(item)
                    }
                }
            }
        }
    }

    /**
     * Both branches count only the records of the given inventory. No offset, limit or
     * accountingObjectId is applied.
     */
    override suspend fun getRecordFullCount(isOnlineMode: Boolean, inventoryId: String): Long {
        return withContext(Dispatchers.IO) {
            when(isOnlineMode) {
                // The record list endpoint is called without paging arguments, and only its total
                // is used. A missing total counts as 0.
                true -> blindInventoryRecordControllerApi.getBlindInventoryRecords(inventoryId = inventoryId).total ?: 0
                // isFilterCount tells the query builder to produce a count query, so the count
                // uses the same inventoryId filter as the record reads.
                false -> blindInventoryRecordDao.getFilterCount(sqlBlindInventoryRecordQuery(isFilterCount = true, inventoryId = inventoryId))
            }
        }
    }

}
