/*
 * Reads and writes inventory records either in the local database or through the remote API, with
 * the choice made on each call by isOnlineMode. Offline reads fetch an inventory's records and
 * attach each record's accounting object. Online reads page through the remote endpoint and
 * collect every page into one list. Updates either post the records in one remote request or
 * insert them locally. All work runs on the injected io dispatcher.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.InventoryRecordSyncApi
import com.example.union_sync_api.entity.InventoryRecordSyncEntity
import com.example.union_sync_api.entity.InventoryUpdateSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.InventoryRecordDao
import com.example.union_sync_impl.dao.sqlAccountingObjectQuery
import com.example.union_sync_impl.dao.sqlInventoryRecordQuery
import com.example.union_sync_impl.data.mapper.toDb
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.InventoryRecordControllerApi
import org.openapitools.client.apis.InventoryRestControllerApi
import org.openapitools.client.models.InventoryRecordDtos

class InventoryRecordSyncApiImpl(
    private val inventoryRecordDao: InventoryRecordDao,
    private val inventoryRecordControllerApi: InventoryRecordControllerApi,
    private val coreDispatchers: CoreDispatchers,
    private val accountingObjectDao: AccountingObjectDao,
    private val inventoryRestControllerApi: InventoryRestControllerApi,
) : InventoryRecordSyncApi {

    override suspend fun getAll(
        inventoryId: String?,
        isOnlineMode: Boolean,
    ): List<InventoryRecordSyncEntity> {
        return withContext(coreDispatchers.io) {
            if (!isOnlineMode) {
                inventoryRecordDao.getAll(
                    sqlInventoryRecordQuery(
                        inventoryId = inventoryId
                    )
                ).map {
                    // Each record costs one extra DAO query for its accounting object, and if none
                    // is found, null is passed to toSyncEntity.
                    val accountingObject = accountingObjectDao.getAll(
                        sqlAccountingObjectQuery(
                            accountingObjectId = listOf(it.accountingObjectId)
                        )
                    ).firstOrNull()
                    it.toSyncEntity(
                        accountingObject?.toSyncEntity()?.copy(
                            inventoryStatus = it.inventoryStatus,
                        )
                    )
                }
            } else {
                val result = mutableListOf<InventoryRecordSyncEntity>()
                var page = 0L
                do {
                    // The inventory id goes to the server as the search string, and pages are
                    // requested 100 items at a time, starting from page 0.
                    val response = inventoryRecordControllerApi.apiDocumentsInventoryRecordsGet(
                        page = page,
                        size = 100,
                        searchString = inventoryId
                    )
                    val pageItems = response.list?.map { it.toSyncEntity() } ?: emptyList()
                    result.addAll(pageItems)
                    // Without a total, or with an empty page, there is nothing further to request
                    val total = response.total
                    // For example, with a total of 250, pages 0, 1 and 2 return 100, 100 and 50
                    // items, and after page 2 the result holds 250, so the loop stops.
                    if (total == null || pageItems.isEmpty() || total <= result.size) {
                        break
                    } else {
                        page++
                    }
                } while (true)
                result
            }
        }
    }

    override suspend fun update(
        isOnlineMode: Boolean,
        inventory: InventoryUpdateSyncEntity,
        records: List<InventoryRecordSyncEntity>
    ) {
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                // All records are sent as one request, and an empty list is posted as it is.
                inventoryRecordControllerApi.postInventoryRecordList(
                    InventoryRecordDtos(records.map { it.toDto() })
                )
            } else {
                // Offline updates only touch the local database, with each record converted by
                // toDb.
                inventoryRecordDao.insertAll(records.map { it.toDb() })
            }
        }
    }
}
