/*
 * Fetches print jobs and their accounting-object, remains and location records from
 * PrintJobControllerApi and converts each response item into a sync entity. Every call switches to
 * coreDispatchers.io and then checks isOnlineMode. When offline, the list methods return an empty
 * list without sending a request, and getPrintJob returns an entity holding only the id. The paged
 * methods turn offset and limit into page and size through PageGetter before calling the endpoint.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.PrintJobSyncApi
import com.example.union_sync_api.entity.PrintJobAccountingObjectRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobLocationRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobRemainsRecordSyncEntity
import com.example.union_sync_api.entity.PrintJobSyncEntity
import com.example.union_sync_impl.data.mapper.toAoRecordSyncEntity
import com.example.union_sync_impl.data.mapper.toLocationRecordSyncEntity
import com.example.union_sync_impl.data.mapper.toRemainsRecordSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.utils.PageGetter
import com.pritatro.core.base.CoreDispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.PrintJobControllerApi

/**
 * Has no mutable state of its own; each paged method builds a fresh PageGetter for its call.
 */
class PrintJobSyncApiImpl(
    private val printJobControllerApi: PrintJobControllerApi,
    private val coreDispatchers: CoreDispatchers
) : PrintJobSyncApi {

    override suspend fun getPrintJobs(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<PrintJobSyncEntity> = withContext(coreDispatchers.io) {
        // This returns before any paging is worked out, so no request is sent in offline mode.
        if (!isOnlineMode) return@withContext emptyList()

        // Turns the offset/limit pair into the page and size arguments these endpoints take.
        // Each paged method repeats the same conversion.
        val pageGetter = PageGetter(offset, limit)
        // The same pageSize is passed to getPage and sent as size, so the page index and page
        // length come from one value.
        val page = pageGetter.getPage(pageGetter.pageSize)

        printJobControllerApi.apiPrintJobsGet(
            page = page,
            size = pageGetter.pageSize,
            searchQuery = textQuery,
        ).list?.map { it.toSyncEntity() }.orEmpty()
    }

    override suspend fun getPrintJob(
        id: String,
        isOnlineMode: Boolean
    ): PrintJobSyncEntity = withContext(coreDispatchers.io) {
        // Offline: only the id is known, everything else keeps its default
        if (!isOnlineMode) return@withContext PrintJobSyncEntity(id = id)

        // Exceptions thrown by the request are not caught here, so they reach the caller.
        printJobControllerApi.apiPrintJobsIdGet(id).value.toSyncEntity()
    }

    override suspend fun getPrintJobAoRecords(
        printJobId: String,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<PrintJobAccountingObjectRecordSyncEntity> = withContext(coreDispatchers.io) {
        if (!isOnlineMode) return@withContext emptyList()

        val pageGetter = PageGetter(offset, limit)
        val page = pageGetter.getPage(pageGetter.pageSize)

        printJobControllerApi.apiPrintJobRecordGet(
            page = page,
            size = pageGetter.pageSize,
            printJob = printJobId,
        ).list?.mapNotNull { it.toAoRecordSyncEntity() }.orEmpty()
    }

    override suspend fun getPrintJobRemainsRecords(
        printJobId: String,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<PrintJobRemainsRecordSyncEntity> = withContext(coreDispatchers.io) {
        if (!isOnlineMode) return@withContext emptyList()

        val pageGetter = PageGetter(offset, limit)
        val page = pageGetter.getPage(pageGetter.pageSize)

        printJobControllerApi.apiPrintJobRemainsGet(
            page = page,
            size = pageGetter.pageSize,
            printJob = printJobId,
        ).list?.mapNotNull { it.toRemainsRecordSyncEntity() }.orEmpty()
    }

    override suspend fun getPrintJobLocationRecords(
        printJobId: String,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<PrintJobLocationRecordSyncEntity> = withContext(coreDispatchers.io) {
        if (!isOnlineMode) return@withContext emptyList()

        val pageGetter = PageGetter(offset, limit)
        val page = pageGetter.getPage(pageGetter.pageSize)

        printJobControllerApi.apiPrintJobLocationGet(
            page = page,
            size = pageGetter.pageSize,
            printJob = printJobId,
        ).list?.mapNotNull { it.toLocationRecordSyncEntity() }.orEmpty()
    }
}
