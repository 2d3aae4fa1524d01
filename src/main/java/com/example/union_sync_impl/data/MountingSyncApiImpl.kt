/*
 * Wraps the generated mounting REST client behind MountingSyncApi, running each call on the IO
 * dispatcher and turning the returned DTOs into sync entities. Offline, the list reads return
 * nothing and getById throws, while create, update and complete call the server regardless of the
 * flag. After a single mounting comes back, its structural unit's full path is fetched from
 * StructuralSyncApi. Any extended accounting object is expanded through the employee, balance
 * unit, plant, structural and location sync APIs. List reads convert paged responses without a
 * structural path lookup, though records still expand their accounting objects.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.MountingSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.entity.MountingRecordSyncEntity
import com.example.union_sync_api.entity.MountingSyncEntity
import com.example.union_sync_api.entity.MountingUpdateSyncEntity
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntityWithPaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.MountingControllerApi
import org.openapitools.client.models.AccountingObjectDtoV2
import org.openapitools.client.models.MountingRequest

class MountingSyncApiImpl(
    private val mountingControllerApi: MountingControllerApi,
    private val structuralSyncApi: StructuralSyncApi,
    private val employeeSyncApi: EmployeeSyncApi,
    private val balanceUnitSyncApi: BalanceUnitSyncApi,
    private val plantSyncApi: PlantSyncApi,
    private val locationSyncApi: LocationSyncApi,
) : MountingSyncApi {

    override suspend fun getAll(isOnlineMode: Boolean, offset: Long?, limit: Long?): List<MountingSyncEntity> =
        withContext(Dispatchers.IO) {
            if (!isOnlineMode) return@withContext emptyList()
            // The API pages by index, so the offset is turned into a page number
            val pageSize = limit ?: PAGE_SIZE
            // Integer division rounds down: offset 120 with limit 50 gives page 2, which starts at
            // item 100. With no limit, the page is computed from PAGE_SIZE while size is sent as
            // null.
            val page = offset?.let { it / pageSize }
            val response = mountingControllerApi.getAll(page = page, size = limit)
            // A response with no list yields an empty result rather than null.
            response.list?.map { it.toSyncEntity() } ?: emptyList()
        }

    override suspend fun getById(isOnlineMode: Boolean, id: String): MountingSyncEntity =
        withContext(Dispatchers.IO) {
            // This method has no offline path, so callers must either catch NotImplementedError or
            // call it only online.
            if (!isOnlineMode) throw NotImplementedError()
            val response = mountingControllerApi.getById(id)
            // The path is built from the unit id the server returned, with a fresh accumulator
            // list on each call; a null result becomes an empty path.
            val structuralPathSync = structuralSyncApi.getStructuralFullPath(
                response.value.structuralUnitId,
                mutableListOf(),
                isOnlineMode,
            )
            response.value.toSyncEntity(structuralPathSync ?: emptyList(), response.value.extendedAccountingObject?.withPaths())
        }

    override suspend fun create(
        isOnlineMode: Boolean,
        mounting: MountingUpdateSyncEntity,
        mountingRecords: List<MountingRecordSyncEntity>,
    ): MountingSyncEntity =
        withContext(Dispatchers.IO) {
            val response = mountingControllerApi.create(
                mountingRequest = MountingRequest(
                    mounting = mounting.toDto(),
                    records = mountingRecords.map  { it.toDto() },
                ),
            )
            // The lookup uses the unit id from the outgoing request rather than the server reply.
            // It runs only after the create call returns, so a failed request throws before any
            // path is fetched.
            val structuralPathSync = structuralSyncApi.getStructuralFullPath(
                mounting.structuralUnitId,
                mutableListOf(),
                isOnlineMode,
            )
            response.value.toSyncEntity(structuralPathSync ?: emptyList(), response.value.extendedAccountingObject?.withPaths())
        }

    override suspend fun update(
        isOnlineMode: Boolean,
        mounting: MountingUpdateSyncEntity,
        mountingRecords: List<MountingRecordSyncEntity>,
    ): MountingSyncEntity =
        withContext(Dispatchers.IO) {
            // The server record is chosen by mounting.id, and the path below again uses the
            // request's unit id.
            val response = mountingControllerApi.update(
                id = mounting.id,
                mountingRequest = MountingRequest(
                    mounting = mounting.toDto(),
                    records = mountingRecords.map  { it.toDto() },
                ),
            )
            val structuralPathSync = structuralSyncApi.getStructuralFullPath(
                mounting.structuralUnitId,
                mutableListOf(),
                isOnlineMode,
            )
            response.value.toSyncEntity(structuralPathSync ?: emptyList(), response.value.extendedAccountingObject?.withPaths())
        }

    override suspend fun complete(isOnlineMode: Boolean, mounting: MountingUpdateSyncEntity): MountingSyncEntity =
        withContext(Dispatchers.IO) {
            // Only the mounting DTO is sent here; records are not part of a completion.
            val response = mountingControllerApi.complete(
                id = mounting.id,
                mountingDto = mounting.toDto(),
            )
            val structuralPathSync = structuralSyncApi.getStructuralFullPath(
                mounting.structuralUnitId,
                mutableListOf(),
                isOnlineMode,
            )
            response.value.toSyncEntity(structuralPathSync ?: emptyList(), response.value.extendedAccountingObject?.withPaths())
        }

    override suspend fun getRecords(isOnlineMode: Boolean, offset: Long?, limit: Long?, mountingId: String): List<MountingRecordSyncEntity> =
        withContext(Dispatchers.IO) {
            if (!isOnlineMode) return@withContext emptyList()
            // Uses the same page arithmetic as getAll: offset 0 with limit 20 is page 0, and
            // offset 45 with limit 20 is page 2.
            val pageSize = limit ?: PAGE_SIZE
            val page = offset?.let { it / pageSize }
            val response = mountingControllerApi.getRecords(page = page, size = limit, mountingId = mountingId)
            // Each record's extended accounting object, when present, is expanded with its paths;
            // records without one pass null to the mapper.
            response.list?.map { it.toSyncEntity(it.extendedAccountingObject?.withPaths()) } ?: emptyList()
        }

    /** Online, the server's object with its paths and named rows, as the accounting objects' own reads give it. */
    private suspend fun AccountingObjectDtoV2.withPaths() =
        toSyncEntityWithPaths(employeeSyncApi, balanceUnitSyncApi, plantSyncApi, structuralSyncApi, locationSyncApi)

    private companion object {
        // Used only to turn an offset into a page when no limit is given; it is never sent as the
        // page size.
        private const val PAGE_SIZE = 50L
    }
}
