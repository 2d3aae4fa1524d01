package com.example.union_sync_impl.data

import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_api.entity.TransitStatusTypeSyncEntity
import com.example.union_sync_api.entity.TransitSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.transit.TransitAccountingObjectRecordDao
import com.example.union_sync_impl.dao.transit.TransitDao
import com.example.union_sync_impl.dao.transit.sqlTransitQuery
import com.example.union_sync_impl.data.mapper.toTransitDb
import com.example.union_sync_impl.data.mapper.toTransitStatusTypeSyncEntity
import com.example.union_sync_impl.data.mapper.toTransitSyncEntity
import com.example.union_sync_impl.entity.FullTransit
import com.example.union_sync_impl.entity.transit.TransitAccountingObjectRecordDb
import com.example.union_sync_impl.utils.PageGetter
import com.example.union_sync_impl.utils.getStringDateFromMillis
import com.pritatro.core.base.CoreDispatchers

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import org.openapitools.client.apis.TransitAccountingObjectRecordCrudControllerApi
import org.openapitools.client.apis.TransitCrudControllerApi
import org.openapitools.client.apis.TransitStatusControllerApi
import org.openapitools.client.apis.TransitTypeControllerApi
import org.openapitools.client.models.TransitAccountingObjectRecordDtoV2
import org.openapitools.client.models.TransitCrudDtoV2

class TransitSyncApiImpl(
    private val transitDao: TransitDao,
    private val accountingObjectDao: AccountingObjectDao,
    private val locationSyncApi: LocationSyncApi,
    private val transitAccountingObjectRecordDao: TransitAccountingObjectRecordDao,
    private val structuralSyncApi: StructuralSyncApi,
    private val transitCrudControllerApi: TransitCrudControllerApi,
    private val accountingObjectRecordCrudControllerApi: TransitAccountingObjectRecordCrudControllerApi,
    private val coreDispatchers: CoreDispatchers,
    private val transitTypeControllerApi: TransitTypeControllerApi,
    private val transitStatusControllerApi: TransitStatusControllerApi
) : TransitSyncApi {

    /**
     * These strings are sent as status and type values and compared with server enum ids, so they
     * must match those ids exactly.
     */
    companion object {
        private const val ON_FORMATION = "ON_FORMATION"
        private const val FOR_EXECUTION = "FOR_EXECUTION"
        private const val IN_PROGRESS = "IN_PROGRESS"
        private const val TRANSIT_AO = "TRANSIT_AO"
        private const val NOT_FOUND = "NOT_FOUND"
        private const val FOUND = "FOUND"
        private const val TRANSIT_SENDING = "TRANSIT_SENDING"
        private const val WAITING_FOR_RECEPTION = "WAITING_FOR_RECEPTION"
    }

    override suspend fun getAllTransit(
        textQuery: String?,
        isOnlineMode: Boolean,
        offset: Long?,
        limit: Long?,
        status: String?,
        responsibleId: String?,
        receivingId: String?,
        locationFromId: String?,
        locationVehicleId: String?,
        locationToId: String?,
        type: String?
    ): Flow<List<TransitSyncEntity>> {
        // The online request uses the limit and offset derived by PageGetter. The offline query
        // receives the raw offset and limit.
        val pageGetter = PageGetter(page = offset, pageSize = limit)
        val limitCount = pageGetter.pageSize
        val newOffset = pageGetter.getPage(limitCount)

        return if (isOnlineMode) {
            flow {
                // Sorting is by insertDate. The '-' prefix reverses it for IN_PROGRESS lists only.
                val value = transitCrudControllerApi.apiDocumentsTransitsGet(
                    date = null,
                    limit = limitCount,
                    offset = newOffset,
                    query = null,
                    locationFrom = locationFromId,
                    locationTo = locationToId,
                    vehicle = locationVehicleId,
                    responsibleFrom = responsibleId,
                    responsibleTo = receivingId,
                    transitStatus = status,
                    transitType = type,
                    sorting = if (status == IN_PROGRESS) "-insertDate" else "insertDate"
                )

                // A missing list yields an empty result instead of failing. This flow emits once
                // per collection and makes a new request each time.
                emit(value.list.orEmpty().map(TransitCrudDtoV2::toTransitSyncEntity))

            }.flowOn(coreDispatchers.io)
        } else {
            val sql = sqlTransitQuery(
                textQuery = textQuery,
                offset = offset,
                limit = limit,
                status = status,
                responsibleId = responsibleId,
                receivingId = receivingId,
                locationFromId = locationFromId,
                locationVehicleId = locationVehicleId,
                locationToId = locationToId,
                type = type
            )
            transitDao.getAll(sql).map { transits ->
                transits.map { it.mapToTransitSyncEntity() }
            }
        }
    }

    /**
     * Both branches run on the IO dispatcher. Offline reads the local row and maps it the same way
     * as list results.
     */
    override suspend fun getTransitById(id: String?, isOnlineMode: Boolean): TransitSyncEntity =
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                transitCrudControllerApi.apiDocumentsTransitsIdGet(id).value
                    .toTransitSyncEntity()
            } else {
                transitDao.getTransitById(id).mapToTransitSyncEntity()
            }
        }

    override suspend fun updateTransitRecords(
        accountingObjects: List<AccountingObjectSyncEntity>,
        transitId: String?,
        userUpdated: String?,
        isOnlineMode: Boolean
    ) {
        if (isOnlineMode) {
            // Only objects flagged wasChangedInOnlineInventory == true are sent; null counts as
            // unchanged. With duplicate ids, associateBy keeps the last entity.
            val newMap = accountingObjects
                .filter {
                    it.wasChangedInOnlineInventory == true
                }
                .associateBy { it.id }

            // limit is the size of the input list, so only that many of the document's records are
            // checked against newMap.
            accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                date = null,
                limit = accountingObjects.size.toLong(),
                offset = null,
                query = null,
                documentId = transitId
            ).list?.forEach { value ->
                if (newMap.containsKey(value.accountingObjectId)) {
                    accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsIdPut(
                        id = value.id,
                        transitAccountingObjectRecordDtoV2 = value.copy(
                            status = newMap[value.accountingObjectId]?.inventoryStatus ?: NOT_FOUND,
                            userUpdated = userUpdated,
                            updateDate = getStringDateFromMillis(System.currentTimeMillis()),
                            manualInput = newMap[value.accountingObjectId]?.manualInput
                        )
                    )
                }
            }
        } else {
            accountingObjects.forEach { accountingObjectSyncEntity ->
                if (accountingObjectSyncEntity.wasChangedInOnlineInventory == true) {
                    // The stored record is copied and written back under the same id, so the
                    // record is replaced in place rather than duplicated.
                    val record = transitAccountingObjectRecordDao.getByAccountingObjectId(
                        accountingObjectSyncEntity.id,
                        transitId
                    )
                    val newRecord = record.copy(
                        status = accountingObjectSyncEntity.inventoryStatus,
                        userUpdated = userUpdated,
                        updateDate = System.currentTimeMillis(),
                        manualInput = accountingObjectSyncEntity.manualInput
                    )
                    transitAccountingObjectRecordDao.insert(newRecord)
                }
            }
        }
    }


    override suspend fun createTransit(
        transit: DocumentCreateSyncEntity,
        isOnlineMode: Boolean
    ): TransitSyncEntity = withContext(coreDispatchers.io) {
        if (isOnlineMode) {
            // The new document is posted with status TRANSIT_SENDING, type ON_FORMATION, version
            // true and the current time as insertDate.
            transitCrudControllerApi.apiDocumentsTransitsPost(
                transitCrudDtoV2 = TransitCrudDtoV2(
                    plantToId = transit.plantToId,
                    plantFromId = transit.plantFromId,
                    locationToId = transit.locationToId,
                    locationFromId = transit.locationFromId,
                    vehicleId = transit.vehicleId,
                    vehicleLocationId = transit.vehicleLocationId,
                    molId = transit.molId,
                    molReceivingId = transit.molReceivingId,
                    version = true,
                    insertDate = getStringDateFromMillis(System.currentTimeMillis()),
                    userUpdated = transit.userUpdated,
                    structuralFromId = transit.structuralFromId,
                    structuralToId = transit.structuralToId,
                    destination = transit.destination,
                    comment = transit.comment,
                    code = transit.documentNumber,
                    balanceUnitFromId = transit.balanceUnitFromId,
                    balanceUnitToId = transit.balanceUnitToId,
                    status = TRANSIT_SENDING,
                    type = ON_FORMATION,
                )
            ).value.toTransitSyncEntity()
        } else {
            val newTransit = transit.toTransitDb(
                status = TRANSIT_SENDING,
                type = ON_FORMATION,
                version = true
            )
            // Offline creation writes the document through update with status TRANSIT_SENDING and
            // type ON_FORMATION.
            transitDao.update(newTransit)

            // Existing records whose object is no longer in accountingObjectsIds are marked cancel
            // = true. A null id list cancels every record.
            val oldRecords = transitAccountingObjectRecordDao.getRecordsByTransitId(transit.id)
                .map { record ->
                    record.copy(
                        cancel = record.accountingObjectId !in transit.accountingObjectsIds.orEmpty()
                    )
                }

            // Each entry here is an existing record whose object is still selected. It is rebuilt
            // with status NOT_FOUND and a fresh updateDate, keeping the original id, insertDate,
            // userInserted and manualInput when present.
            val newRecords = oldRecords.filter {
                it.accountingObjectId in transit.accountingObjectsIds.orEmpty()
            }.map {
                accountingObjectId ->
                TransitAccountingObjectRecordDb(
                    id = accountingObjectId.id ?: UUID.randomUUID().toString(),
                    documentId = transit.id,
                    insertDate = accountingObjectId.insertDate ?: System.currentTimeMillis(),
                    updateDate = System.currentTimeMillis(),
                    accountingObjectId = accountingObjectId.accountingObjectId,
                    userInserted = accountingObjectId.userInserted ?: transit.userUpdated,
                    userUpdated = transit.userUpdated,
                    manualInput = accountingObjectId.manualInput ?: false,
                    status = NOT_FOUND
                )
            }

            transitAccountingObjectRecordDao.insertAll(newRecords)

            // Kept and cancelled records come from the same cancel flag, so the two insertAll
            // batches never share a record. Cancelled ones keep their data and get a new
            // updateDate.
            val canceledRecords = oldRecords.filter { it.cancel == true }.map { record ->
                record.copy(
                    updateDate = System.currentTimeMillis()
                )
            }

            transitAccountingObjectRecordDao.insertAll(canceledRecords)


            // The result is read back from the local database, so it reflects what was just
            // stored.
            getTransitById(transit.id, false)
        }
    }


    override suspend fun updateTransit(
        transit: DocumentUpdateSyncEntity,
        isOnlineMode: Boolean
    ): TransitSyncEntity {
        val accountingObjectIds = transit.accountingObjectsIds.orEmpty()
        return if (isOnlineMode) {
            // This first call only reads total; limit null leaves the page size to the server. The
            // second call passes that total as limit so all of the document's records arrive in
            // one page. If total is null, limit is null again.
            val recordDtoApi =
                accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                    date = null,
                    limit = null,
                    offset = null,
                    query = null,
                    documentId = transit.id
                )

            val records = accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                date = null,
                limit = recordDtoApi.total,
                offset = null,
                query = null,
                documentId = transit.id
            ).list

            val filteredList = records?.filter { record ->
                record.accountingObjectId in accountingObjectIds
            }


            accountingObjectIds.mapNotNull { id ->
                val nullableValue = filteredList?.find { it.accountingObjectId == id }
                // find only returns a record whose accountingObjectId equals id, so this is true
                // exactly when no record exists yet. Only then is a new record built, with an
                // empty id and version false.
                if (nullableValue?.accountingObjectId != id) {
                    TransitAccountingObjectRecordDtoV2(
                        documentId = transit.id,
                        id = "",
                        version = false,
                        accountingObjectId = id
                    )
                } else null
            }.forEach {
                accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsPost(
                    it
                )
            }

            // Records of this document whose object is no longer selected are deleted on the
            // server. Only the id is sent; the updateDate set on the copy is not used by the
            // delete call.
            if (filteredList != null) {
                records?.filter { record ->
                    record !in filteredList
                }?.map {
                    it.copy(updateDate = getStringDateFromMillis(System.currentTimeMillis()))
                }?.forEach {
                    accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsIdDelete(
                        id = it.id
                    )
                }
            }

            // Read-modify-write: fields not overwritten here, such as code, comment and type, keep
            // their server values. completed is always reset to false and status takes
            // documentStatus from the caller.
            val dto =
                transitCrudControllerApi.apiDocumentsTransitsIdGet(transit.id).value.copy(
                    plantFromId = transit.plantFromId,
                    locationFromId = transit.locationFromId,
                    locationToId = transit.locationToId,
                    vehicleId = transit.vehicleId,
                    vehicleLocationId = transit.vehicleLocationId,
                    molId = transit.molId,
                    plantToId = transit.plantToId,
                    molReceivingId = transit.molReceivingId,
                    userUpdated = transit.userUpdated,
                    updateDate = getStringDateFromMillis(System.currentTimeMillis()),
                    status = transit.documentStatus,
                    structuralFromId = transit.structuralFromId,
                    structuralToId = transit.structuralToId,
                    balanceUnitFromId = transit.balanceUnitFromId,
                    balanceUnitToId = transit.balanceUnitToId,
                    completed = false,
                    destination = transit.destination
                )

            transitCrudControllerApi.apiDocumentsTransitsIdPut(
                id = transit.id,
                transitCrudDtoV2 = dto
            ).value.toTransitSyncEntity()
        } else {
            // Offline the document is stored as TRANSIT_SENDING / ON_FORMATION whatever
            // documentStatus holds.
            transitDao.update(transit.toTransitDb(TRANSIT_SENDING, ON_FORMATION, true))

            val oldRecords = transitAccountingObjectRecordDao.getRecordsByTransitId(transit.id)
                .map { record ->
                    record.copy(
                        cancel = record.accountingObjectId !in transit.accountingObjectsIds.orEmpty()
                    )
                }

            val keptRecords = oldRecords.filter {
                it.accountingObjectId in transit.accountingObjectsIds.orEmpty()
            }

            // One record per selected accounting object, reusing existing record data where present
            val newRecords = accountingObjectIds.map { accountingObjectId ->
                val record = keptRecords.find { it.accountingObjectId == accountingObjectId }
                // cancel is set to false explicitly so a previously cancelled record that is
                // selected again is restored. Status is always reset to NOT_FOUND.
                TransitAccountingObjectRecordDb(
                    id = record?.id ?: UUID.randomUUID().toString(),
                    cancel = false,
                    documentId = transit.id,
                    insertDate = record?.insertDate ?: System.currentTimeMillis(),
                    updateDate = System.currentTimeMillis(),
                    accountingObjectId = accountingObjectId,
                    userInserted = record?.userInserted ?: transit.userUpdated,
                    userUpdated = transit.userUpdated,
                    manualInput = record?.manualInput ?: false,
                    status = NOT_FOUND
                )
            }

            transitAccountingObjectRecordDao.insertAll(newRecords)

            val canceledRecords = oldRecords.filter { it.cancel == true }.map { record ->
                record.copy(
                    updateDate = System.currentTimeMillis()
                )
            }

            transitAccountingObjectRecordDao.insertAll(canceledRecords)

            getTransitById(transit.id, false)
        }
    }

    override suspend fun changeStatusToForExecution(
        transitId: String?,
        isOnlineMode: Boolean
    ): TransitSyncEntity {
        return if (isOnlineMode) {
            // The whole document is fetched and re-sent, so only status and updateDate change.
            val res = transitCrudControllerApi.apiDocumentsTransitsIdGet(transitId).value.copy(
                status = FOR_EXECUTION,
                updateDate = getStringDateFromMillis(System.currentTimeMillis())
            )
            transitCrudControllerApi.apiDocumentsTransitsIdPut(
                id = transitId,
                transitCrudDtoV2 = res
            ).value.toTransitSyncEntity()
        } else {
            // Offline status change needs no read: only status and updateDate are written, then
            // the document is reloaded.
            transitDao.updateTransitStatusToForExecution(
                transitId = transitId,
                status = FOR_EXECUTION,
                updateDate = System.currentTimeMillis()
            )
            getTransitById(transitId, false)
        }

    }

    override suspend fun changeRecordStatusIsFound(
        accountingObjectsSize: Long,
        transitId: String?,
        userUpdated: String?,
        isOnlineMode: Boolean
    ) {
        if (isOnlineMode) {
            // limit is the caller's size, so only that many records are set to FOUND. Online only
            // status changes; offline also stamps updateDate and userUpdated.
            accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                date = null,
                limit = accountingObjectsSize,
                offset = null,
                query = null,
                documentId = transitId
            ).list?.map {
                it.copy(
                    status = FOUND,
                )
            }?.forEach {
                accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsIdPut(
                    id = it.id,
                    transitAccountingObjectRecordDtoV2 = it
                )
            }
        } else {
            // Every record of the document is marked FOUND and written back in one insertAll.
            transitAccountingObjectRecordDao.getRecordsByTransitId(transitId).map {
                it.copy(
                    status = FOUND,
                    updateDate = System.currentTimeMillis(),
                    userUpdated = userUpdated
                )
            }.also {
                transitAccountingObjectRecordDao.insertAll(it)
            }
        }
    }

    override suspend fun changeStatusOnFormation(
        transitId: String?,
        isOnlineMode: Boolean
    ): TransitSyncEntity {
        return if (isOnlineMode) {
            // Online, the server rollback endpoint decides the resulting status.
            transitCrudControllerApi.apiTransitRollbackStatus(transitId).value.toTransitSyncEntity()
        } else {
            // The same DAO method is reused with ON_FORMATION; it writes whichever status it is
            // given.
            transitDao.updateTransitStatusToForExecution(
                transitId = transitId,
                status = ON_FORMATION,
                updateDate = System.currentTimeMillis()
            )
            getTransitById(transitId, false)
        }

    }

    override suspend fun sendTransit(
        transitId: String?
    ) {
        val transit = transitCrudControllerApi.apiDocumentsTransitsIdGet(transitId).value
        // This always goes to the server; there is no offline branch. The current document is
        // fetched first, so only updateDate changes.
        transitCrudControllerApi.apiTransitSending(
            transit.id,
            transit.copy(
                updateDate = getStringDateFromMillis(System.currentTimeMillis())
            )
        )
    }


    override suspend fun changeStatusInProgress(
        transitId: String?,
        isOnlineMode: Boolean
    ): TransitSyncEntity {
        // isOnlineMode is not consulted; the status change always goes through the server as a
        // read-modify-write.
        return transitCrudControllerApi.apiDocumentsTransitsIdPut(
            id = transitId,
            transitCrudControllerApi.apiDocumentsTransitsIdGet(transitId).value.copy(
                status = IN_PROGRESS,
                updateDate = getStringDateFromMillis(System.currentTimeMillis())
            )
        ).value.toTransitSyncEntity()
    }

    override suspend fun acceptDocument(
        isOnlineMode: Boolean,
        transit: DocumentUpdateSyncEntity
    ) {
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                val recordDtoApi =
                    accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                        date = null,
                        limit = null,
                        offset = null,
                        query = null,
                        documentId = transit.id
                    )

                val records = accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                    date = null,
                    limit = recordDtoApi.total,
                    offset = null,
                    query = null,
                    documentId = transit.id
                ).list
                val filteredList = records?.filter { record ->
                    record.accountingObjectId in transit.accountingObjectsIds.orEmpty()
                }

                // A null id list skips creating records; an empty one creates none. The record
                // sync here mirrors updateTransit.
                transit.accountingObjectsIds?.mapNotNull { id ->
                    val nullableValue = filteredList?.find { it.accountingObjectId == id }
                    if (nullableValue?.accountingObjectId != id) {
                        TransitAccountingObjectRecordDtoV2(
                            documentId = transit.id,
                            id = "",
                            version = false,
                            accountingObjectId = id
                        )
                    } else null
                }?.forEach {
                    accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsPost(
                        it
                    )
                }

                if (filteredList != null) {
                    records?.filter { record ->
                        record !in filteredList
                    }?.forEach {
                        accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsIdDelete(
                            id = it.id
                        )
                    }
                }

                val id = transit.id
                // Only id, status, userUpdated and updateDate are filled in this DTO. It is not
                // built from the fetched document.
                val dto = TransitCrudDtoV2(
                    id = id,
                    status = WAITING_FOR_RECEPTION,
                    userUpdated = transit.userUpdated,
                    updateDate = getStringDateFromMillis(System.currentTimeMillis())
                )
                transitCrudControllerApi.apiDocumentsTransitsIdPut(id, dto)
            } else {
                // Offline the document type becomes TRANSIT_AO together with
                // WAITING_FOR_RECEPTION.
                transitDao.update(
                    transit.toTransitDb(
                        status = WAITING_FOR_RECEPTION,
                        type = TRANSIT_AO,
                        version = true
                    )
                )
            }
        }
    }

    override suspend fun saveTransitDestination(
        isOnlineMode: Boolean,
        transitId: String?,
        destination: Boolean,
        userUpdated: String?,
        updateDate: Long?
    ) {
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                val id = transitId
                // Online the server timestamp is the current time and the updateDate argument is
                // ignored. Offline uses the caller's updateDate as given.
                val dto = TransitCrudDtoV2(
                    id = id,
                    destination = destination,
                    userUpdated = userUpdated,
                    updateDate = getStringDateFromMillis(System.currentTimeMillis())
                )
                transitCrudControllerApi.apiDocumentsTransitsIdPut(id, dto)
            } else {
                transitDao.saveTransitDestination(
                    transitId = transitId,
                    destination = destination,
                    userUpdated = userUpdated,
                    updateDate = updateDate
                )
            }
        }
    }

    override suspend fun getTransitTypes(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<TransitStatusTypeSyncEntity> {
        return if (isOnlineMode) {
            // The full list is returned; textQuery, offset and limit are not applied. A missing
            // list becomes empty.
            transitTypeControllerApi.apiEnumsTransitTypesGet().list?.map {
                it.toTransitStatusTypeSyncEntity()
            }.orEmpty()

        } else {
            transitDao.getTransitTypes().map {
                it.toTransitStatusTypeSyncEntity()
            }
        }
    }

    override suspend fun getTransitStatuses(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<TransitStatusTypeSyncEntity> {
        return if (isOnlineMode) {
            transitStatusControllerApi.apiEnumsTransitStatusesGet()
                .list
                ?.filter {
                    // Online only IN_PROGRESS and FOR_EXECUTION are offered. The offline list is
                    // returned unfiltered.
                    it.id == IN_PROGRESS || it.id == FOR_EXECUTION
                }
                ?.map {
                    it.toTransitStatusTypeSyncEntity()
                }.orEmpty()

        } else {
            transitDao.getTransitStatuses().map {
                it.toTransitStatusTypeSyncEntity()
            }
        }
    }

    override suspend fun getTransitDocumentsCount(
        isOnlineMode: Boolean,
        status: String?,
        responsibleId: String?,
        receivingId: String?,
        locationFromId: String?,
        locationVehicleId: String?,
        locationToId: String?,
        type: String?
    ): Long =
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                // limit is null because only total is needed; a missing total counts as 0.
                transitCrudControllerApi.apiDocumentsTransitsGet(
                    date = null,
                    limit = null,
                    offset = null,
                    query = null,
                    locationFrom = locationFromId,
                    locationTo = locationToId,
                    vehicle = locationVehicleId,
                    responsibleFrom = responsibleId,
                    responsibleTo = receivingId,
                    transitStatus = status,
                    transitType = type,
                    sorting = null
                ).total ?: 0L
            } else {
                val sql = sqlTransitQuery(
                    textQuery = null,
                    offset = null,
                    limit = null,
                    status = status,
                    responsibleId = responsibleId,
                    receivingId = receivingId,
                    locationFromId = locationFromId,
                    locationVehicleId = locationVehicleId,
                    locationToId = locationToId,
                    type = type
                )
                // The same filters run without paging, and the rows of the first emission are
                // counted. first() suspends until the DAO flow emits. Mapping each row does not
                // change the count.
                transitDao.getAll(sql).map { listFullTransit: List<FullTransit> ->
                    listFullTransit.map { fullTransit: FullTransit ->
                        fullTransit.mapToTransitEntity()
                    }
                }.map { it.count().toLong() }.first()
            }
        }

}
