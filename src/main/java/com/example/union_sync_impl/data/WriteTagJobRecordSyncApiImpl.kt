/*
 * Serves a write-tag job's records either from the server or from the local database, choosing by
 * isOnlineMode and running each method on the io dispatcher. Online, one page is requested through
 * PageGetter, and the search text is then matched in memory against that page alone. Offline, the
 * job's stored record rows supply object ids, and a single accounting-object query does the
 * searching, paging and counting. Remains records come only from the server; offline they are an
 * empty list.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.WriteTagJobRecordSyncApi
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.ReserveSyncEntity
import com.example.union_sync_api.entity.WriteTagJobRecordSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.WriteTagJobRecordDao
import com.example.union_sync_impl.dao.sqlAccountingObjectQuery
import com.example.union_sync_impl.dao.writeTagJobRecordQuery
import com.example.union_sync_impl.data.mapper.toLocationSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.WriteTagJobRecordControllerApi
import org.openapitools.client.apis.WriteTagJobRemainsRecordControllerApi

class WriteTagJobRecordSyncApiImpl(
    private val writeTagJobRecordDao: WriteTagJobRecordDao,
    private val accountingObjectDao: AccountingObjectDao,
    private val writeTagJobRecordControllerApi: WriteTagJobRecordControllerApi,
    private val coreDispatchers: CoreDispatchers,
    private val writeTagJobRemainsRecordControllerApi: WriteTagJobRemainsRecordControllerApi
) : WriteTagJobRecordSyncApi {

    override suspend fun getRecords(
        writeTagJobId: String,
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<AccountingObjectSyncEntity> {
        return withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                // The request uses the page and size that PageGetter works out from offset and
                // limit, not offset and limit directly.
                val pageGetter = PageGetter(offset, limit)
                val pageSize = pageGetter.pageSize
                writeTagJobRecordControllerApi.getRecordsByJobId(
                    id = writeTagJobId,
                    page = pageGetter.getPage(pageSize),
                    size = pageSize
                ).list.orEmpty().mapNotNull { it.extendedObject?.toSyncEntity() }.filter {
                    // The match is a case-sensitive substring test, and one hit in name, code or
                    // inventory number keeps the object.
                    it.name.orEmpty().contains(textQuery.orEmpty())
                            || it.code.orEmpty().contains(textQuery.orEmpty())
                            || it.inventoryNumber.orEmpty().contains(textQuery.orEmpty())
                }
            } else {
                // Only each record's objectId is used; records whose objectId is null drop out of
                // the id list.
                val records = writeTagJobRecordDao.getAll(
                    writeTagJobRecordQuery(writeTagJobId = writeTagJobId)
                ).map {
                    it.toSyncEntity()
                }
                // Here the text filter and the limit and offset run in one query, so paging
                // applies to the already filtered set, unlike the online branch.
                val accountingObjects =
                    accountingObjectDao.getAll(
                        sqlAccountingObjectQuery(
                            textQuery = textQuery,
                            ids = records.mapNotNull { it.objectId },
                            pageSize = limit,
                            offset = offset
                        )
                    )
                // A location is attached only when the row carries locationDb; otherwise the
                // object gets an empty locations list.
                accountingObjects.map {
                    it.toSyncEntity(
                        locations = listOfNotNull(
                            it.locationDb?.toLocationSyncEntity(
                                locationTypesDb = it.locationTypesDb
                            )
                        )
                    )
                }
            }
        }
    }

    override suspend fun getRecordsCount(
        writeTagJobId: String,
        textQuery: String?,
        isOnlineMode: Boolean
    ): Long {
        return withContext(coreDispatchers.io) {
            // Online, the server total counts all the job's records: its call takes no search text.
            if (isOnlineMode)
                // A missing total from the server becomes 0.
                writeTagJobRecordControllerApi.getRecordsByJobId(id = writeTagJobId).total ?: 0
            else accountingObjectDao.getCount(
                sqlAccountingObjectQuery(
                    textQuery = textQuery,
                    ids = writeTagJobRecordDao.getAll(writeTagJobRecordQuery(writeTagJobId = writeTagJobId))
                        .mapNotNull { it.objectId },
                    isFilterCount = true
                )
            )
        }
    }

    /**
     * The detail is read from the local record table whichever mode is passed.
     */
    override suspend fun getRecordDetail(id: String, isOnlineMode: Boolean): WriteTagJobRecordSyncEntity {
        return withContext(coreDispatchers.io) {
            writeTagJobRecordDao.getById(id).toSyncEntity()
        }
    }

    override suspend fun getRemainsRecords(
        writeTagJobId: String,
        isOnlineMode: Boolean,
        textQuery: String?,
        offset: Long?,
        limit: Long?
    ): List<ReserveSyncEntity> {
        return withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                val pageGetter = PageGetter(offset, limit)
                val pageSize = pageGetter.pageSize
                writeTagJobRemainsRecordControllerApi.getRemainsRecords(
                    id = writeTagJobId,
                    page = pageGetter.getPage(pageSize),
                    size = pageSize
                ).list.orEmpty().mapNotNull { it.extendedRemains?.toSyncEntity() }
                    .filter {
                        // The search text is matched case-sensitively against catalogItemName
                        // only, and only within the fetched page.
                        it.catalogItemName.contains(textQuery.orEmpty())
                    }
            } else {
                // The offline branch has no local source for remains, so it always returns an
                // empty list.
                emptyList()
            }
        }
    }
}
