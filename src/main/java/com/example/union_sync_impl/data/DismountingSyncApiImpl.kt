/*
 * Serves dismounting documents, their records and their main accounting objects from the remote
 * controller API, mapping each server response into sync entities. Every public method switches to
 * the IO dispatcher and checks isOnlineMode before calling the server, and the list reads return
 * an empty list when offline. The single-document calls getById, create, update and complete
 * follow one path: call the server, resolve the structural unit's full path through
 * structuralSyncApi, then map the response together with its extended accounting object. That
 * object is enriched by withPaths, which uses the employee, balance unit, plant, structural and
 * location sync APIs.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.DismountingSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.DismountingRecordSyncEntity
import com.example.union_sync_api.entity.DismountingSyncEntity
import com.example.union_sync_api.entity.MountingUpdateSyncEntity
import com.example.union_sync_impl.data.mapper.toDismountingDto
import com.example.union_sync_impl.data.mapper.toDto
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntityWithPaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.openapitools.client.apis.DismountingControllerApi
import org.openapitools.client.models.AccountingObjectDtoV2
import org.openapitools.client.models.DismountingComplete
import org.openapitools.client.models.DismountingRequest

/**
 * Apart from the controller and structuralSyncApi, the injected sync APIs are used only inside
 * withPaths to resolve an accounting object's references.
 */
class DismountingSyncApiImpl(
    private val dismountingControllerApi: DismountingControllerApi,
    private val structuralSyncApi: StructuralSyncApi,
    private val employeeSyncApi: EmployeeSyncApi,
    private val balanceUnitSyncApi: BalanceUnitSyncApi,
    private val plantSyncApi: PlantSyncApi,
    private val locationSyncApi: LocationSyncApi,
) : DismountingSyncApi {
    override suspend fun getAll(
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
    ): List<DismountingSyncEntity> = withContext(Dispatchers.IO) {
        if (!isOnlineMode) return@withContext emptyList()

        // The API is paged, so the offset is turned into a page index
        val pageSize = limit ?: PAGE_SIZE
        // Integer division gives the page. With offset 120 and limit 50 the page is 2, and offset
        // 130 also gives page 2, so the rows start at 100. A null offset sends a null page, and a
        // null limit uses PAGE_SIZE only for the division while still sending null as the limit.
        val page = dismountingControllerApi.getAll(offset?.div(pageSize), limit)
        // List items get an empty structural path and no enriched accounting object, unlike
        // getById. A null list becomes an empty result.
        page.list?.map { it.toSyncEntity(emptyList()) } ?: emptyList()
    }

    override suspend fun getById(
        isOnlineMode: Boolean,
        id: String,
    ): DismountingSyncEntity = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            TODO()
        }

        val response = dismountingControllerApi.getById(id).value
        // A new empty list is passed on each call, so no list is shared between calls or methods.
        val syncStructuralList = structuralSyncApi.getStructuralFullPath(
            id = response.structuralUnitId,
            structuralList = mutableListOf(),
            isOnlineMode = isOnlineMode,
        )
        // orEmpty maps a null path to an empty list. When the response has no extended accounting
        // object, null is passed instead of calling withPaths.
        response.toSyncEntity(syncStructuralList.orEmpty(), response.extendedAccountingObject?.withPaths())
    }

    override suspend fun create(
        isOnlineMode: Boolean,
        dismounting: MountingUpdateSyncEntity,
        dismountingRecords: List<DismountingRecordSyncEntity>,
    ): DismountingSyncEntity = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            TODO()
        }

        // The header and its records go to the server in one request, with each record converted
        // by its own toDto.
        val request: DismountingRequest = DismountingRequest(
            dismounting = dismounting.toDismountingDto(),
            dismountingRecords = dismountingRecords.map { it.toDto() },
        )

        val response = dismountingControllerApi.create(dismountingRequest = request).value
        val syncStructuralList = structuralSyncApi.getStructuralFullPath(
            id = response.structuralUnitId,
            structuralList = mutableListOf(),
            isOnlineMode = isOnlineMode,
        )
        response.toSyncEntity(syncStructuralList.orEmpty(), response.extendedAccountingObject?.withPaths())
    }

    override suspend fun update(
        isOnlineMode: Boolean,
        dismounting: MountingUpdateSyncEntity,
        dismountingRecords: List<DismountingRecordSyncEntity>,
    ): DismountingSyncEntity = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            TODO()
        }

        // The route id and the request body both come from the same entity, so the id that is
        // updated is the one carried by dismounting.
        val dismountingId = dismounting.id
        val request: DismountingRequest = DismountingRequest(
            dismounting = dismounting.toDismountingDto(),
            dismountingRecords = dismountingRecords.map { it.toDto() },
        )
        val response = dismountingControllerApi.update(dismountingId, dismountingRequest = request).value
        val syncStructuralList = structuralSyncApi.getStructuralFullPath(
            id = response.structuralUnitId,
            structuralList = mutableListOf(),
            isOnlineMode = isOnlineMode,
        )
        response.toSyncEntity(syncStructuralList.orEmpty(), response.extendedAccountingObject?.withPaths())
    }

    override suspend fun complete(
        isOnlineMode: Boolean,
        dismounting: MountingUpdateSyncEntity,
        accountingObjectIds: List<String>,
    ): DismountingSyncEntity = withContext(Dispatchers.IO) {
        if (!isOnlineMode) {
            TODO()
        }

        val dismountingId = dismounting.id
        // Completion sends only the accounting object ids alongside the header, not full record
        // DTOs.
        val request: DismountingComplete = DismountingComplete(
            dismounting = dismounting.toDismountingDto(),
            accountingObjectIds = accountingObjectIds,
        )
        val response = dismountingControllerApi.complete(dismountingId, dismountingComplete = request).value
        val syncStructuralList = structuralSyncApi.getStructuralFullPath(
            id = response.structuralUnitId,
            structuralList = mutableListOf(),
            isOnlineMode = isOnlineMode,
        )
        response.toSyncEntity(syncStructuralList.orEmpty(), response.extendedAccountingObject?.withPaths())
    }

    override suspend fun getRecords(
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
        dismountingId: String,
    ): List<DismountingRecordSyncEntity> = withContext(Dispatchers.IO) {
        if (!isOnlineMode) return@withContext emptyList()

        // The API is paged, so the offset is turned into a page index
        val pageSize = limit ?: PAGE_SIZE
        val page = dismountingControllerApi.getRecords(offset?.div(pageSize), limit, dismountingId = dismountingId)
        // Each record is enriched with its own extended accounting object through withPaths. A
        // null page list gives an empty result.
        page.list?.map { it.toSyncEntity(it.extendedAccountingObject?.withPaths()) } ?: emptyList()
    }

    override suspend fun getMainAccountingObject(
        isOnlineMode: Boolean,
        recordIds: List<String>,
    ): List<AccountingObjectSyncEntity> = withContext(Dispatchers.IO) {
        if (!isOnlineMode) return@withContext emptyList()

        // The record ids are posted as the request body. A null value in the response becomes an
        // empty list, and otherwise each object is enriched by withPaths.
        val response = dismountingControllerApi.postMainAccountingObjects(recordIds)
        response.value?.map { it.withPaths() } ?: emptyList()
    }

    /** Online, the server's object with its paths and named rows, as the accounting objects' own reads give it. */
    private suspend fun AccountingObjectDtoV2.withPaths() =
        toSyncEntityWithPaths(employeeSyncApi, balanceUnitSyncApi, plantSyncApi, structuralSyncApi, locationSyncApi)

    private companion object {
        // This is used only as the divisor for the offset-to-page conversion when the caller
        // passes no limit.
        private const val PAGE_SIZE: Long = 50
    }
}
