/*
 * Serves transit documents and the per-accounting-object records tied to them. Every operation is
 * sent either to the generated REST controller clients (online) or to the local DAOs (offline),
 * depending on isOnlineMode. Reads turn transfer objects or local FullTransit rows into
 * TransitSyncEntity values. getTransitById also adds location and structural full paths, resolved
 * through the other sync APIs. Writes create or reconcile the document and its records; status
 * changes are a fetch-copy-put online and a DAO status update offline. Most offline writes end by
 * reading the result back through getTransitById(id, false), so callers get the same shape of
 * entity as a plain read.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.data.TransitSyncApi
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_api.entity.TransitStatusTypeSyncEntity
import com.example.union_sync_api.entity.TransitSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.sqlAccountingObjectQuery
import com.example.union_sync_impl.dao.transit.TransitAccountingObjectRecordDao
import com.example.union_sync_impl.dao.transit.TransitDao
import com.example.union_sync_impl.dao.transit.sqlTransitQuery
import com.example.union_sync_impl.dao.transit.sqlTransitRecordQuery
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntityWithPaths
import com.example.union_sync_impl.data.mapper.toTransitDb
import com.example.union_sync_impl.data.mapper.toTransitStatusTypeSyncEntity
import com.example.union_sync_impl.data.mapper.toTransitSyncEntity
import com.example.union_sync_impl.entity.FullTransit
import com.example.union_sync_impl.entity.transit.TransitAccountingObjectRecordDb
import com.example.union_sync_impl.entity.transit.UpdateTransitDestination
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

/**
 * Holds no mutable state of its own: every call reads and writes through the injected DAOs and
 * controller clients. The other sync APIs are used only to resolve paths and related rows when
 * building entities.
 */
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
    private val transitStatusControllerApi: TransitStatusControllerApi,
    private val employeeSyncApi: EmployeeSyncApi,
    private val balanceUnitSyncApi: BalanceUnitSyncApi,
    private val plantSyncApi: PlantSyncApi,
) : TransitSyncApi {

    /**
     * String ids written as type, status and record-status values into both transfer objects and
     * local rows. getTransitStatuses also compares server ids against them, so they must match the
     * server's enum ids exactly.
     */
    companion object {
        private const val ON_FORMATION = "ON_FORMATION"
        private const val FOR_EXECUTION = "FOR_EXECUTION"
        private const val IN_PROGRESS = "IN_PROGRESS"
        private const val COMPLETED = "COMPLETED"
        private const val TRANSIT_AO = "TRANSIT_AO"
        private const val NOT_FOUND = "NOT_FOUND"
        private const val FOUND = "FOUND"
        private const val TRANSIT_SENDING = "TRANSIT_SENDING"
        private const val WAITING_FOR_RECEPTION = "WAITING_FOR_RECEPTION"
    }

    /**
     * Online, the result is a cold flow that sends one paged request each time it is collected and
     * emits once. Offline, the result is a flow built over the DAO query. Every filter argument is
     * passed to both sides, and null means no filter for that field.
     */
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
        // limitCount and newOffset, as derived by PageGetter, are used only by the online request.
        // The offline SQL receives the raw offset and limit instead.
        val pageGetter = PageGetter(offset = offset, limit = limit)
        val limitCount = pageGetter.pageSize
        val newOffset = pageGetter.getPage(limitCount)

        return if (isOnlineMode) {
            flow {
                // Online lists with status IN_PROGRESS are requested with sorting "-insertDate".
                // Any other status, including null, uses "insertDate". The offline SQL gets no
                // sorting argument here.
                val value = transitCrudControllerApi.apiDocumentsTransitsGet(
                    date = null,
                    limit = limitCount,
                    offset = newOffset,
                    query = textQuery,
                    locationFrom = locationFromId,
                    locationTo = locationToId,
                    vehicle = locationVehicleId,
                    responsibleFrom = responsibleId,
                    responsibleTo = receivingId,
                    transitStatus = status,
                    transitType = type,
                    sorting = if (status == IN_PROGRESS) "-insertDate" else "insertDate"
                )

                // A null list in the response becomes an empty emission rather than an error. The
                // list entries are mapped without location or structural path lookups.
                emit(value.list.orEmpty().map(TransitCrudDtoV2::toTransitSyncEntity))

            }.flowOn(coreDispatchers.io)
        } else {
            // The same filter set as online goes into a local SQL query, together with the text
            // query and the caller's unpaged offset and limit.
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
            // Offline, the DAO's flow of FullTransit lists is handed to TransitSyncMappingFlow,
            // which produces the returned flow. Unlike the online branch, no flowOn is applied
            // here.
            TransitSyncMappingFlow(transitDao.getAll(sql))
        }
    }

    /**
     * Both branches run on the IO dispatcher. isOnlineMode picks between the remote APIs and the
     * local DAOs, and is passed on so the location and structural path lookups read from the same
     * side.
     */
    override suspend fun getTransitById(id: String, isOnlineMode: Boolean): TransitSyncEntity =
        withContext(coreDispatchers.io) {
            // Online, the records, the document and its five paths all come from remote calls, and
            // these run one after another.
            if (isOnlineMode) {
                // The first request only reads the total count so that all records can be fetched in one page
                val totalElements = accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                    documentId = id
                ).total

                // If total came back null, the second request also has a null limit. Records
                // without an extendedAccountingObject are dropped by filterNotNull. If the
                // response list is null, accountingObjects is null and is passed on as null.
                val accountingObjects = accountingObjectRecordCrudControllerApi
                    .apiDocumentsTransitAccountingObjectRecordsGet(
                        documentId = id,
                        limit = totalElements
                    )
                    .list
                    ?.map { dto ->
                        // The object with its paths and named rows, as the accounting objects' own reads give it.
                        dto.extendedAccountingObject?.toSyncEntityWithPaths(
                            employeeSyncApi, balanceUnitSyncApi, plantSyncApi, structuralSyncApi, locationSyncApi
                        )?.copy(
                            transitRecordStatusId = dto.transitRecordStatusId
                        )
                    }
                    ?.filterNotNull()

                // The document is fetched only after all record objects and their paths are
                // resolved. Its location, vehicle-location and structural ids feed the path
                // lookups below.
                val transit = transitCrudControllerApi.apiDocumentsTransitsIdGet(id).value
                // Each getStructuralFullPath call gets its own fresh empty list, so the two
                // structural paths do not share accumulated entries.
                transit.let {
                    it.toTransitSyncEntity(
                        accountingObjects = accountingObjects,
                        locationFrom = locationSyncApi.getLocationFullPath(
                            idLocation = it.locationFromId,
                            isOnlineMode = isOnlineMode
                        ),
                        locationTo = locationSyncApi.getLocationFullPath(
                            idLocation = it.locationToId,
                            isOnlineMode = isOnlineMode
                        ),
                        transit = locationSyncApi.getLocationFullPath(
                            idLocation = it.vehicleLocationId,
                            isOnlineMode = isOnlineMode
                        ),
                        structuralFrom = structuralSyncApi.getStructuralFullPath(
                            it.structuralUnitFromId,
                            mutableListOf<StructuralSyncEntity>(),
                            isOnlineMode
                        ),
                        structuralTo = structuralSyncApi.getStructuralFullPath(
                            it.structuralUnitToId,
                            mutableListOf<StructuralSyncEntity>(),
                            isOnlineMode
                        )
                    )
                }
            } else {
                // Offline, the transit's records are read first, because their accountingObjectId
                // values select the accounting objects to load.
                val accountingObjectRecords = transitAccountingObjectRecordDao.getAll(
                    query = sqlTransitRecordQuery(
                        transitId = id
                    )
                )

                // Records with a null accountingObjectId are skipped by mapNotNull. An object
                // listed in two records is still loaded once, and it takes the status of the first
                // such record.
                val accountingObjects = accountingObjectDao.getAll(
                    query = sqlAccountingObjectQuery(
                        ids = accountingObjectRecords.mapNotNull { it.accountingObjectId }
                    )
                ).map {
                    // Each object takes its status from the first record with the same accountingObjectId.
                    it.toSyncEntity()
                        .copy(
                            transitRecordStatusId = accountingObjectRecords
                                .find { record ->
                                    record.accountingObjectId == it.accountingObjectDb.id
                                }
                                ?.transitRecordStatusId,
                        )
                }

                // The !! throws a NullPointerException if no local transit row exists for id.
                // Callers such as createTransit and updateTransit rely on the row having just been
                // written.
                val transit = transitDao.getTransitById(id = id)!!
                // The offline row names its fields differently from the DTO: structuralFromId,
                // structuralToId and transitLocationId stand in for the DTO's structuralUnit and
                // vehicleLocation ids.
                transit.toTransitSyncEntity(
                    accountingObjects = accountingObjects,
                    structuralFrom = structuralSyncApi.getStructuralFullPath(
                        transit.transitDb.structuralFromId,
                        mutableListOf<StructuralSyncEntity>(),
                        isOnlineMode
                    ),
                    structuralTo = structuralSyncApi.getStructuralFullPath(
                        transit.transitDb.structuralToId,
                        mutableListOf<StructuralSyncEntity>(),
                        isOnlineMode
                    ),
                    locationFrom = locationSyncApi.getLocationFullPath(
                        idLocation = transit.transitDb.locationFromId,
                        isOnlineMode = isOnlineMode
                    ),
                    locationTo = locationSyncApi.getLocationFullPath(
                        idLocation = transit.transitDb.locationToId,
                        isOnlineMode = isOnlineMode
                    ),
                    transit = locationSyncApi.getLocationFullPath(
                        idLocation = transit.transitDb.transitLocationId,
                        isOnlineMode = isOnlineMode
                    )
                )
            }
        }

    /**
     * Only entities with wasChangedInOnlineInventory == true are written; a null flag counts as
     * false. Each change is stored as record status, the updating user, the update time and
     * manualInput.
     */
    override suspend fun updateTransitRecords(
        accountingObjects: List<AccountingObjectSyncEntity>,
        transitId: String,
        userUpdated: String,
        isOnlineMode: Boolean
    ) {
        if (isOnlineMode) {
            // Keyed by accounting object id. If two changed entities share an id, associateBy
            // keeps the last one.
            val newMap = accountingObjects
                .filter {
                    it.wasChangedInOnlineInventory == true
                }
                .associateBy { it.id }

            // The page limit is the size of the whole accountingObjects list, not just the changed
            // ones. For example, 2 entities with 1 changed request at most 2 of the transit's
            // records, and only records in that page can be updated.
            accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                date = null,
                limit = accountingObjects.size.toLong(),
                offset = null,
                query = null,
                documentId = transitId
            ).list?.forEach { value ->
                if (newMap.containsKey(value.accountingObjectId)) {
                    // Each matching record is written back whole, with its fields overridden. A
                    // null inventoryStatus falls back to NOT_FOUND, and the timestamp is the
                    // current clock formatted by getStringDateFromMillis.
                    accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsIdPut(
                        id = value.id,
                        transitAccountingObjectRecordDtoV2 = value.copy(
                            transitRecordStatusId = newMap[value.accountingObjectId]?.inventoryStatus ?: NOT_FOUND,
                            userUpdated = userUpdated,
                            dateUpdate = getStringDateFromMillis(System.currentTimeMillis()),
                            manualInput = newMap[value.accountingObjectId]?.manualInput
                        )
                    )
                }
            }
        } else {
            // Offline, each changed entity is looked up by accounting object id within the
            // transit. An entity with no matching record is skipped.
            accountingObjects.forEach { accountingObjectSyncEntity ->
                if (accountingObjectSyncEntity.wasChangedInOnlineInventory == true) {
                    val record = transitAccountingObjectRecordDao.getByAccountingObjectId(
                        accountingObjectSyncEntity.id,
                        transitId
                    ) ?: return@forEach
                    // Here inventoryStatus is copied exactly as given, null included, with no
                    // NOT_FOUND fallback. updateDate is epoch milliseconds, not a formatted
                    // string.
                    val newRecord = record.copy(
                        transitRecordStatusId = accountingObjectSyncEntity.inventoryStatus,
                        userUpdated = userUpdated,
                        updateDate = System.currentTimeMillis(),
                        manualInput = accountingObjectSyncEntity.manualInput
                    )
                    // The updated record is written back through insert, keeping its existing id.
                    transitAccountingObjectRecordDao.insert(newRecord)
                }
            }
        }
    }


    /**
     * The document id is generated here, before either branch runs. That same id is used as the
     * document id of every record created for this transit.
     */
    override suspend fun createTransit(
        transit: DocumentCreateSyncEntity,
        isOnlineMode: Boolean
    ): TransitSyncEntity = withContext(coreDispatchers.io) {
        val transitId = UUID.randomUUID().toString()
        // The returned entity is mapped from the POST response before the record POSTs in also
        // run. It therefore carries no accounting objects and no path lookups.
        if (isOnlineMode) {
            // The new document is posted with type TRANSIT_SENDING, status ON_FORMATION and the
            // current time as its insert date.
            transitCrudControllerApi.apiDocumentsTransitsPost(
                transitCrudDtoV2 = TransitCrudDtoV2(
                    id = transitId,
                    deleted = false,
                    plantToId = transit.plantToUnitId,
                    plantFromId = transit.plantFromUnitId,
                    locationToId = transit.filterLocationToId,
                    locationFromId = transit.filterLocationFromId,
                    vehicleId = transit.vehicleId,
                    vehicleLocationId = transit.vehicleLocation,
                    responsibleId = transit.molId,
                    molReceivingId = transit.userResponsibleId,
                    dateInsert = getStringDateFromMillis(System.currentTimeMillis()),
                    userUpdated = transit.userIdUpdate,
                    structuralUnitFromId = transit.filterStructuralFromId,
                    structuralUnitToId = transit.filterStructuralToId,
                    code = transit.number,
                    balanceUnitFromId = transit.balanceUnitFromId,
                    balanceUnitToId = transit.balanceUnitToId,
                    typeId = TRANSIT_SENDING,
                    statusId = ON_FORMATION,
                )
            ).value.toTransitSyncEntity().also {
                // Each accounting object gets its record, "NOT_FOUND", as offline.
                transit.accountingObjectsId.forEach { accountingObjectId ->
                    accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsPost(
                        TransitAccountingObjectRecordDtoV2(documentId = transitId, id = "", accountingObjectId = accountingObjectId, transitRecordStatusId = NOT_FOUND)
                    )
                }
            }
        } else {
            // The local row is built by toTransitDb with the generated id, type TRANSIT_SENDING
            // and status ON_FORMATION.
            transitDao.insert(
                transit.toTransitDb(transitId, TRANSIT_SENDING, ON_FORMATION)
            )
            // Each accounting object gets its own record with a fresh UUID, status "NOT_FOUND" and
            // current-clock timestamps.
            transit.accountingObjectsId.forEach {
                // The ten constructor arguments are positional, so their order must follow the
                // declaration of TransitAccountingObjectRecordDb. Both timestamps are read from
                // the clock separately.
                transitAccountingObjectRecordDao.insert(
                    TransitAccountingObjectRecordDb(
                        UUID.randomUUID().toString(),
                        false,
                        transitId,
                        it,
                        NOT_FOUND,
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        transit.userId,
                        transit.userIdUpdate,
                        false
                    )
                )
            }
            // The offline result is re-read so that it includes the records just inserted and the
            // resolved paths.
            getTransitById(transitId, false)
        }
    }

    /**
     * Reconciles the transit's records against accountingObjectsId, then saves the document
     * fields. Online, it returns the server's PUT response; offline, it returns a full re-read. It
     * runs on the caller's dispatcher, since it has no withContext.
     */
    override suspend fun updateTransit(
        transit: DocumentUpdateSyncEntity,
        isOnlineMode: Boolean
    ): TransitSyncEntity {
        // A null selection becomes empty, and every existing record is then removed. Online they
        // are deleted; offline they are flagged cancel = true.
        val accountingObjectIds = transit.accountingObjectsId.orEmpty()
        return if (isOnlineMode) {
            // This first request is used only for its total, which sizes the next request so that
            // all records fit in one page.
            val recordDtoApi =
                accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                    date = null,
                    limit = null,
                    offset = null,
                    query = null,
                    documentId = transit.documentId
                )

            val records = accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                date = null,
                limit = recordDtoApi.total,
                offset = null,
                query = null,
                documentId = transit.documentId
            ).list

            // Keeps the records whose accounting object is still selected. Everything outside this
            // list is deleted further down.
            val filteredList = records?.filter { record ->
                record.accountingObjectId in accountingObjectIds
            }


            // The condition is true exactly when find returned null, so a DTO with id "" is built
            // only for selected objects that have no record yet. For example, selection [A, D]
            // with existing records for A and B posts one record, for D.
            accountingObjectIds.mapNotNull { id ->
                val nullableValue = filteredList?.find { it.accountingObjectId == id }
                if (nullableValue?.accountingObjectId != id) {
                    TransitAccountingObjectRecordDtoV2(
                        documentId = transit.documentId,
                        id = "",
                        accountingObjectId = id
                    )
                } else null
            }.forEach {
                // New records are posted one at a time, in selection order.
                accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsPost(
                    it
                )
            }

            // If the records list was null, filteredList is null and no deletions run.
            if (filteredList != null) {
                // Continuing the example, the record for B is not in filteredList and is deleted
                // by its id.
                records?.filter { record ->
                    record !in filteredList
                }?.map {
                    it.copy(dateUpdate = getStringDateFromMillis(System.currentTimeMillis()))
                }?.forEach {
                    accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsIdDelete(
                        id = it.id
                    )
                }
            }

            // A fetch-copy-put: fields not overridden here, such as code and typeId, keep the
            // server's current values. completed is always sent as false, and destination is taken
            // from the update entity.
            val dto =
                transitCrudControllerApi.apiDocumentsTransitsIdGet(transit.documentId).value.copy(
                    plantFromId = transit.plantFromId,
                    locationFromId = transit.filterLocationFromId,
                    locationToId = transit.filterLocationToId,
                    vehicleId = transit.vehicleId,
                    vehicleLocationId = transit.vehicleLocation,
                    responsibleId = transit.molId,
                    plantToId = transit.plantToId,
                    molReceivingId = transit.userResponsibleId,
                    userUpdated = transit.userIdUpdate,
                    dateUpdate = getStringDateFromMillis(System.currentTimeMillis()),
                    statusId = transit.documentStatus,
                    structuralUnitFromId = transit.filterStructuralFromId,
                    structuralUnitToId = transit.filterStructuralToId,
                    balanceUnitFromId = transit.balanceUnitFromId,
                    balanceUnitToId = transit.balanceUnitToId,
                    completed = false,
                    destination = transit.transitDestination
                )

            // The result is mapped from the PUT response without record or path lookups.
            transitCrudControllerApi.apiDocumentsTransitsIdPut(
                id = transit.documentId,
                transitCrudDtoV2 = dto
            ).value.toTransitSyncEntity()
        } else {
            // Offline the document keeps its type and status, as online.
            transitDao.update(transit.toTransitDb(transit.transitType ?: TRANSIT_SENDING, transit.documentStatus))

            // Every stored record is flagged cancel when its object is not in the selection. For
            // records A, B and C with selection [A, D], B and C get cancel = true.
            val oldRecords = transitAccountingObjectRecordDao.getRecordsByTransitId(transit.documentId)
                .map { record ->
                    record.copy(
                        cancel = record.accountingObjectId !in transit.accountingObjectsId.orEmpty()
                    )
                }

            // Keeps the records whose object is still selected: A in the example.
            val keptRecords = oldRecords.filter {
                it.accountingObjectId in transit.accountingObjectsId.orEmpty()
            }

            // One record per selected accounting object, reusing existing record data where present
            val newRecords = accountingObjectIds.map { accountingObjectId ->
                val record = keptRecords.find { it.accountingObjectId == accountingObjectId }
                // cancel is set to false explicitly so a previously cancelled record that is
                // selected again is restored. A kept record keeps its status, as online.
                TransitAccountingObjectRecordDb(
                    id = record?.id ?: UUID.randomUUID().toString(),
                    cancel = false,
                    transitId = transit.documentId,
                    insertDate = record?.insertDate ?: System.currentTimeMillis(),
                    updateDate = System.currentTimeMillis(),
                    accountingObjectId = accountingObjectId,
                    userInserted = record?.userInserted ?: transit.userIdUpdate,
                    userUpdated = transit.userIdUpdate,
                    manualInput = record?.manualInput ?: false,
                    transitRecordStatusId = record?.transitRecordStatusId ?: NOT_FOUND
                )
            }

            // The example writes A with its existing id and D with a new UUID. This assumes
            // insertAll replaces rows that share an id.
            transitAccountingObjectRecordDao.insertAll(newRecords)

            // The cancelled records (B and C) are written back with cancel = true and a new
            // updateDate. The rest of their data, including status, is left as it was.
            val canceledRecords = oldRecords.filter { it.cancel == true }.map { record ->
                record.copy(
                    updateDate = System.currentTimeMillis()
                )
            }

            transitAccountingObjectRecordDao.insertAll(canceledRecords)

            // The re-read picks up the new document row and the reconciled records.
            getTransitById(transit.documentId, false)
        }
    }

    /**
     * Online, the fetched document is put back with statusId FOR_EXECUTION and a new dateUpdate.
     * Offline, the DAO status update writes the same status, followed by a local re-read.
     */
    override suspend fun changeStatusToForExecution(
        transitId: String,
        isOnlineMode: Boolean
    ): TransitSyncEntity {
        return if (isOnlineMode) {
            val res = transitCrudControllerApi.apiDocumentsTransitsIdGet(transitId).value.copy(
                statusId = FOR_EXECUTION,
                dateUpdate = getStringDateFromMillis(System.currentTimeMillis())
            )
            transitCrudControllerApi.apiDocumentsTransitsIdPut(
                id = transitId,
                transitCrudDtoV2 = res
            ).value.toTransitSyncEntity()
        } else {
            // Despite its name, updateTransitStatusToForExecution is called with whatever status
            // it is given. Other transitions in this class reuse it for ON_FORMATION, IN_PROGRESS
            // and COMPLETED.
            transitDao.updateTransitStatusToForExecution(
                id = transitId,
                transitStatus = FOR_EXECUTION,
                updateDate = System.currentTimeMillis()
            )
            getTransitById(transitId, false)
        }

    }

    /**
     * Marks every fetched record of the transit FOUND. Online, only the status is changed.
     * Offline, updateDate and userUpdated are also set.
     */
    override suspend fun changeRecordStatusIsFound(
        accountingObjectsSize: Long,
        transitId: String,
        userUpdated: String,
        isOnlineMode: Boolean
    ) {
        if (isOnlineMode) {
            // The page limit is accountingObjectsSize, so records beyond that count are not
            // fetched or updated.
            accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                date = null,
                limit = accountingObjectsSize,
                offset = null,
                query = null,
                documentId = transitId
            ).list?.map {
                it.copy(
                    transitRecordStatusId = FOUND,
                )
            }?.forEach {
                accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsIdPut(
                    id = it.id,
                    transitAccountingObjectRecordDtoV2 = it
                )
            }
        } else {
            // Offline, every record returned for the transit is rewritten with FOUND and written
            // back in a single insertAll.
            transitAccountingObjectRecordDao.getRecordsByTransitId(transitId).map {
                it.copy(
                    transitRecordStatusId = FOUND,
                    updateDate = System.currentTimeMillis(),
                    userUpdated = userUpdated
                )
            }.also {
                transitAccountingObjectRecordDao.insertAll(it)
            }
        }
    }

    /**
     * Online, the server's rollback endpoint decides the resulting status, and its response is
     * returned. Offline, the status is set to ON_FORMATION directly and the transit is re-read.
     */
    override suspend fun changeStatusOnFormation(
        transitId: String,
        isOnlineMode: Boolean
    ): TransitSyncEntity {
        return if (isOnlineMode) {
            transitCrudControllerApi.apiTransitRollbackStatus(transitId).value.toTransitSyncEntity()
        } else {
            transitDao.updateTransitStatusToForExecution(
                id = transitId,
                transitStatus = ON_FORMATION,
                updateDate = System.currentTimeMillis()
            )
            getTransitById(transitId, false)
        }

    }

    /**
     * Returns nothing either way. The offline branch returns the value of the DAO call, and the
     * online branch discards the sending response.
     */
    override suspend fun sendTransit(
        transitId: String,
        isOnlineMode: Boolean
    ) {
        // Offline the transit is stored as sent (completed, as the server's sending leaves it).
        if (!isOnlineMode) return transitDao.updateTransitStatusToForExecution(transitId, COMPLETED, System.currentTimeMillis())
        // The sending request carries the full fetched document, including its own id.
        val transit = transitCrudControllerApi.apiDocumentsTransitsIdGet(transitId).value
        // The current document is fetched first, so only updateDate changes.
        transitCrudControllerApi.apiTransitSending(
            transit.id,
            transit.copy(
                dateUpdate = getStringDateFromMillis(System.currentTimeMillis())
            )
        )
    }


    override suspend fun changeStatusInProgress(
        transitId: String,
        isOnlineMode: Boolean
    ): TransitSyncEntity {
        // Online the status change is a read-modify-write on the server; offline it is written as
        // changeStatusToForExecution writes its status.
        return if (isOnlineMode) transitCrudControllerApi.apiDocumentsTransitsIdPut(
            id = transitId,
            transitCrudControllerApi.apiDocumentsTransitsIdGet(transitId).value.copy(
                statusId = IN_PROGRESS,
                dateUpdate = getStringDateFromMillis(System.currentTimeMillis())
            )
        ).value.toTransitSyncEntity() else {
            // Only the local status and update time change, and the re-read then builds the
            // returned entity.
            transitDao.updateTransitStatusToForExecution(transitId, IN_PROGRESS, System.currentTimeMillis())
            getTransitById(transitId, false)
        }
    }

    /**
     * Online, it reconciles records in the same way as updateTransit and then moves the document
     * to WAITING_FOR_RECEPTION. Offline, only the document row is rewritten, and records are not
     * touched. It runs on the IO dispatcher.
     */
    override suspend fun acceptDocument(
        isOnlineMode: Boolean,
        transit: DocumentUpdateSyncEntity
    ) {
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                // This first request only supplies total, which sizes the full fetch below.
                val recordDtoApi =
                    accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                        date = null,
                        limit = null,
                        offset = null,
                        query = null,
                        documentId = transit.documentId
                    )

                val records = accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsGet(
                    date = null,
                    limit = recordDtoApi.total,
                    offset = null,
                    query = null,
                    documentId = transit.documentId
                ).list
                // With a null accountingObjectsId, this list is empty but not null, so every
                // record of the document is deleted below.
                val filteredList = records?.filter { record ->
                    record.accountingObjectId in transit.accountingObjectsId.orEmpty()
                }

                // A null accountingObjectsId skips record creation entirely. Otherwise, each
                // selected object without a record gets a new DTO with id "" and no status.
                transit.accountingObjectsId?.mapNotNull { id ->
                    val nullableValue = filteredList?.find { it.accountingObjectId == id }
                    if (nullableValue?.accountingObjectId != id) {
                        TransitAccountingObjectRecordDtoV2(
                            documentId = transit.documentId,
                            id = "",
                            accountingObjectId = id
                        )
                    } else null
                }?.forEach {
                    accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsPost(
                        it
                    )
                }

                // This block runs only when the records list was present. Records outside the
                // selection are deleted, and, unlike updateTransit, no copy is made first.
                if (filteredList != null) {
                    records?.filter { record ->
                        record !in filteredList
                    }?.forEach {
                        accountingObjectRecordCrudControllerApi.apiDocumentsTransitAccountingObjectRecordsIdDelete(
                            id = it.id
                        )
                    }
                }

                val id = transit.documentId
                // The fetched document goes back whole (the PUT sends its nulls too), with only
                // status, userUpdated and updateDate changed.
                val dto = transitCrudControllerApi.apiDocumentsTransitsIdGet(id).value.copy(
                    statusId = WAITING_FOR_RECEPTION,
                    userUpdated = transit.userIdUpdate,
                    dateUpdate = getStringDateFromMillis(System.currentTimeMillis())
                )
                // The PUT response is not used.
                transitCrudControllerApi.apiDocumentsTransitsIdPut(id, dto)
            } else {
                // Offline the transit keeps its type and becomes WAITING_FOR_RECEPTION.
                transitDao.update(
                    transit.toTransitDb(
                        status = WAITING_FOR_RECEPTION,
                        type = transit.transitType ?: TRANSIT_SENDING
                    )
                )
            }
        }
    }

    /**
     * Online: fetches the transit, updates destination and audit fields, and puts it back; offline:
     * updates the local record.
     */
    override suspend fun saveTransitDestination(
        isOnlineMode: Boolean,
        transitId: String,
        destination: Boolean,
        userUpdated: String,
        updateDate: Long?
    ) {
        // Runs on the IO dispatcher. A null updateDate is passed to the formatter as is online,
        // and stored as is offline.
        withContext(coreDispatchers.io) {
            if (isOnlineMode) {
                // Online, only destination, userUpdated and dateUpdate change. Every other field
                // is sent back with the fetched value.
                val transitFromDb = transitCrudControllerApi.apiDocumentsTransitsIdGet(transitId).value
                val updateId = transitFromDb.id
                val updatedTransitDto = transitFromDb.copy(
                    destination = destination,
                    userUpdated = userUpdated,
                    dateUpdate = updateDate.getStringDateFromMillis()
                )
                transitCrudControllerApi.apiDocumentsTransitsIdPut(updateId, updatedTransitDto)
            } else {
                transitDao.updateDestination(
                    UpdateTransitDestination(
                        id = transitId,
                        destination = destination,
                        userUpdated = userUpdated,
                        updateDate = updateDate
                    )
                )
            }
        }
    }

    /**
     * Both branches return every type. Online, a null list becomes empty; textQuery, offset and
     * limit do not reach either source.
     */
    override suspend fun getTransitTypes(
        textQuery: String?,
        offset: Long?,
        limit: Long?,
        isOnlineMode: Boolean
    ): List<TransitStatusTypeSyncEntity> {
        return if (isOnlineMode) {
            transitTypeControllerApi.apiEnumsTransitTypesGet().list?.map {
                it.toTransitStatusTypeSyncEntity()
            }.orEmpty()

        } else {
            transitDao.getTransitTypes().map {
                it.toTransitStatusTypeSyncEntity()
            }
        }
    }

    /**
     * Online, only the IN_PROGRESS and FOR_EXECUTION statuses are returned. Offline, every status
     * the DAO holds is returned, with no filtering.
     */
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

    /**
     * Counts documents under the same filters as getAllTransit, except that the text query is left
     * out. Runs on the IO dispatcher.
     */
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
            // Online, the server's total is used, and a null total counts as 0.
            if (isOnlineMode) {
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
                // Offline, the same SQL builder is used with null text, offset and limit, so the
                // query is not paged.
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
                // Only the first emission of the DAO flow is read, and its rows are counted. For
                // example, 7 matching rows give 7L. Each row is mapped to an entity before
                // counting, but that does not change the count.
                transitDao.getAll(sql).map { listFullTransit: List<FullTransit> ->
                    listFullTransit.map { fullTransit: FullTransit ->
                        fullTransit.toTransitSyncEntity()
                    }
                }.map { it.count().toLong() }.first()
            }
        }

}
