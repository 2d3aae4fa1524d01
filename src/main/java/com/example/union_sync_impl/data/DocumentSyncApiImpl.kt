/*
 * Reads and writes documents and their accounting-object records, using the REST controller APIs
 * when the online flag is set and the local DAOs otherwise. Each public method checks that flag
 * first, so a document is never read or written in both places within one call. Reading one
 * document builds a FullDocument plus a list of accounting objects. withParams then resolves every
 * referenced id (structural units, employees, stores, plants, balance units, counterparty,
 * project) through the injected sync APIs in the same mode. Create and update write the document
 * first and then call updateActionRecords, so that the record rows match the given
 * accounting-object ids.
 */
package com.example.union_sync_impl.data

import com.example.union_sync_api.entity.DocumentSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_impl.dao.sqlAccountingObjectQuery
import com.example.union_sync_impl.dao.sqlActionRecordQuery
import com.example.union_sync_impl.data.mapper.toDocumentSyncEntity
import com.example.union_sync_impl.data.mapper.toSyncEntity
import com.example.union_sync_impl.dao.AccountingObjectDao
import com.example.union_sync_impl.dao.ActionRecordDao
import com.example.union_sync_impl.dao.DocumentDao
import com.example.union_sync_impl.dao.DocumentSystemSettingsDao
import com.example.union_sync_impl.dao.sqlDocumentsQuery
import com.example.union_sync_impl.data.mapper.toAccountingObjectUpdate
import com.example.union_sync_impl.data.mapper.toActionDtoV2
import com.example.union_sync_impl.data.mapper.toCreateActionRequestV2
import com.example.union_sync_impl.data.mapper.toDocumentDb
import com.example.union_sync_impl.data.mapper.toSyncEntityWithPaths
import com.example.union_sync_impl.data.mapper.withUpdate
import com.example.union_sync_impl.entity.ActionRecordDb
import com.example.union_sync_impl.entity.FullDocument
import com.example.union_sync_impl.utils.PageGetter
import com.example.union_sync_impl.utils.getStringDateFromMillis
import com.example.union_sync_api.data.BalanceUnitSyncApi
import com.example.union_sync_api.data.CounterpartySyncApi
import com.example.union_sync_api.data.DocumentSyncApi
import com.example.union_sync_api.data.EmployeeSyncApi
import com.example.union_sync_api.data.EnumsSyncApi
import com.example.union_sync_api.data.LocationSyncApi
import com.example.union_sync_api.data.PlantSyncApi
import com.example.union_sync_api.data.ProjectsSyncApi
import com.example.union_sync_api.data.StoreSyncApi
import com.example.union_sync_api.data.StructuralSyncApi
import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.AccountingObjectUpdateSyncEntity
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.openapitools.client.apis.AccountingObjectControllerApi
import org.openapitools.client.apis.ActionCrudControllerApi
import org.openapitools.client.apis.ActionRecordControllerApi
import org.openapitools.client.apis.ActionSupControllerApi
import org.openapitools.client.apis.DeprecatedAccountingObjectDeprecatedSyncControllerApi
import org.openapitools.client.models.ActionDtoV2
import org.openapitools.client.models.ActionRecordDtoV2

/**
 * The dependencies are internal rather than private, so other code in this module can reach them,
 * such as DocumentsByTypeCollector, which receives this instance.
 */
class DocumentSyncApiImpl(
    internal val actionCrudControllerApi: ActionCrudControllerApi,
    internal val actionRecordControllerApi: ActionRecordControllerApi,
    internal val actionSupControllerApi: ActionSupControllerApi,
    internal val documentDao: DocumentDao,
    internal val actionRecordDao: ActionRecordDao,
    internal val accountingObjectDao: AccountingObjectDao,
    internal val documentSystemSettingsDao: DocumentSystemSettingsDao,
    internal val locationSyncApi: LocationSyncApi,
    internal val structuralSyncApi: StructuralSyncApi,
    internal val enumsApi: EnumsSyncApi,
    internal val balanceUnitSyncApi: BalanceUnitSyncApi,
    internal val employeeSyncApi: EmployeeSyncApi,
    internal val storeSyncApi: StoreSyncApi,
    internal val plantSyncApi: PlantSyncApi,
    internal val counterpartySyncApi: CounterpartySyncApi,
    internal val projectsSyncApi: ProjectsSyncApi,
    internal val accountingObjectsApi: AccountingObjectControllerApi,
    internal val accountingObjectsSyncApi: DeprecatedAccountingObjectDeprecatedSyncControllerApi,
) : DocumentSyncApi {

    /**
     * Returns a flow of document lists filtered by the given ids, where a null filter is passed on
     * as null. Online, the flow emits exactly one list and completes. Offline, it relays whatever
     * the DAO result emits, through the collector below.
     */
    override suspend fun getDocumentsByType(
        type: String, textQuery: String?, molId: String?, exploitingId: String?,
        structuralFromId: String?, structuralToId: String?, filterPlantUnitTo: String?, filterStoreTo: String?,
        isOnline: Boolean, filterBalanceFrom: String?, filterBalanceTo: String?, accept: String?,
        plantFrom: String?, filterStoreFrom: String?, filterLocationTo: String?, filterLocationFrom: String?,
        offset: Long?, limit: Long?, needConfirmation: Boolean?, documentStatusId: String?
    ): Flow<List<DocumentSyncEntity>> {
        if (isOnline) {
            // The server pages by page number and size, so the offset and limit go to PageGetter,
            // and its page and pageSize feed those two arguments.
            val getter = PageGetter(offset, limit)
            // The value "ALL" is sent as a null type, so the request carries no type; any other
            // value, for example "GIVE", is sent unchanged. A null list in the response becomes an
            // empty list, and every item is mapped with a null argument.
            return flowOf(actionCrudControllerApi.apiActionTypeIdGet(
                page = getter.getPage(getter.pageSize), size = getter.pageSize,
                type = type.takeIf { it != "ALL" }, molId = molId, exploitingId = exploitingId,
                structuralFromId = structuralFromId, structuralToId = structuralToId,
                balanceUnitFrom = filterBalanceFrom, balanceUnitTo = filterBalanceTo,
                locationFromId = filterLocationFrom, locationToId = filterLocationTo, molReceivingId = accept,
                storeFromId = filterStoreFrom, storeToId = filterStoreTo, plantToId = filterPlantUnitTo,
                plantFromId = plantFrom, actionStatusId = documentStatusId, searchQuery = textQuery,
                needConfirmation = needConfirmation,
            ).list.orEmpty().map { it.toDocumentSyncEntity(null) })
        }
        // The query is built and the DAO is called once, at call time; only the collection below
        // is deferred until the flow is collected. Example for the status filter: a null
        // documentStatusId with needConfirmation true yields WAITING_CONFIRMATION,
        // needConfirmation false or null yields no filter, and an explicit id always wins.
        val documents = documentDao.getAll(
            sqlDocumentsQuery(
                type = type, textQuery = textQuery, molId = molId, exploitingId = exploitingId,
                structuralFromId = structuralFromId, structuralToId = structuralToId, plantTo = filterPlantUnitTo,
                storeToId = filterStoreTo, balanceUnitFrom = filterBalanceFrom, balanceUnitTo = filterBalanceTo,
                molReceivingId = accept, plantFrom = plantFrom, storeFromId = filterStoreFrom,
                locationToId = filterLocationTo, locationFromId = filterLocationFrom,
                // Offline, the documents that await confirmation are those of that status.
                documentStatusId = documentStatusId ?: "WAITING_CONFIRMATION".takeIf { needConfirmation == true },
                offset = offset, limit = limit,
            )
        )
        // Each emission of the DAO result goes to DocumentsByTypeCollector, along with this flow's
        // collector and this instance, so what reaches downstream is decided there; isOnline is
        // always false on this path because the online case returned above.
        return flow { documents.collect(DocumentsByTypeCollector(this, this@DocumentSyncApiImpl, isOnline)) }
    }

    /**
     * Counts documents rather than listing them, renaming the caller's parameters to the query's:
     * molIdFrom to molId, responsibleId to exploitingId, rcLocation ids to structural ids,
     * locationFrom/To ids to balance units, relocationLocation ids to location ids, molIdTo to
     * molReceivingId, and sender and receiver to store from and to. No plant filter is passed.
     */
    override suspend fun getDocumentsCount(
        type: String, textQuery: String?, molIdFrom: String?, responsibleId: String?,
        rcLocationFromId: String?, rcLocationToId: String?, locationFromId: String?, locationToId: String?,
        molIdTo: String?, relocationLocationFromId: String?, relocationLocationToId: String?, isOnline: Boolean,
        senderId: String?, receiverId: String?, needConfirmation: Boolean?, documentStatusId: String?
    ): Long = countDocumentsBlock(
        isOnlineMode = isOnline, needConfirmation = needConfirmation, type = type, molId = molIdFrom,
        structuralFromId = rcLocationFromId, structuralToId = rcLocationToId, balanceUnitFrom = locationFromId,
        balanceUnitTo = locationToId, locationFromId = relocationLocationFromId,
        locationToId = relocationLocationToId, molReceivingId = molIdTo, exploitingId = responsibleId,
        storeFromId = senderId, storeToId = receiverId, textQuery = textQuery, documentStatusId = documentStatusId,
    )

    override suspend fun markAsViewed(
        id: String, isOnlineMode: Boolean, viewed: Boolean, userUpdated: String, updateDate: Long
    ) {
        // Online, only the id is sent; viewed, userUpdated and updateDate are used only by the
        // local update.
        if (isOnlineMode) actionCrudControllerApi.markAsViewed(id)
        else documentDao.markAsViewed(id, viewed, userUpdated, updateDate)
    }

    /**
     * Loads one document with its accounting objects and every resolved reference, in the given
     * mode.
     */
    override suspend fun getDocumentById(
        id: String,
        isOnlineMode: Boolean,
    ): DocumentSyncEntity {

        if (isOnlineMode) {
            val response = actionCrudControllerApi.apiDocumentsActionsIdGet(id)
            // A missing document stops the call here with IllegalStateException, before any record
            // request is made.
            val it = response.value ?: throw IllegalStateException("Document $id not found")

            // PageGetter with no offset or limit gives the page and size for a single request, so
            // only the records on that one page are attached to the document.
            val pageGetter = PageGetter(null, null)
            val page = pageGetter.getPage(pageGetter.pageSize)

            // Any record without extendedAccountingObject throws NullPointerException through !!.
            val array = actionRecordControllerApi.apiDocumentsActionRecordsGet(
                page = page,
                pageSize = pageGetter.pageSize,
                documentId = id,
            ).list?.map { record ->
                record.extendedAccountingObject!!.toSyncEntityWithPaths(
                    employeeSyncApi, balanceUnitSyncApi, plantSyncApi, structuralSyncApi, locationSyncApi
                )
            }

            // The parameters are read from the server by the ids that the action holds.
            return withParams(FullDocument(it.toDocumentDb(), null, null, null, null, null, null, null), array.orEmpty(), isOnlineMode)
        }

        // Offline, the DAO returns a FullDocument whose molDb and exploitingDb are used by
        // withParams instead of server lookups.
        val it = documentDao.getDocumentById(id)

        // Records are matched by document id, and their accountingObjectId values are the only ids
        // used to select the accounting objects below.
        val actionRecords = actionRecordDao.getAll(
            sqlActionRecordQuery(
                idDocuments = id
            )
        )

        // The accounting objects come back in whatever order the DAO returns them, and that order
        // is kept in the entity list.
        val accountingObjects = accountingObjectDao.getAll(
            sqlAccountingObjectQuery(
                ids = actionRecords.map { it.accountingObjectId }
            )
        )

        // Each accounting object gets at most one location: its own locationId, looked up in the
        // current mode and wrapped by listOfNotNull, so a null lookup becomes an empty list.
        val accountingObjectEntities = accountingObjects.map {
            it.toSyncEntity(
                locations = listOfNotNull(
                    locationSyncApi.getLocationById(
                        id = it.accountingObjectDb.locationId,
                        isOnlineMode = isOnlineMode
                    )
                )
            )
        }
        // This is the same resolution step as on the online path, now fed with the database
        // document and the entities built above.
        return withParams(it, accountingObjectEntities, isOnlineMode)
    }

    /** The document with the rows that its ids name: offline the database's, online the server's. */
    private suspend fun withParams(
        document: FullDocument,
        accountingObjectEntities: List<AccountingObjectSyncEntity>,
        isOnlineMode: Boolean,
    ): DocumentSyncEntity {
        // Each full-path lookup gets a new mutable list, so the from and to lookups never share
        // one list; a null result becomes an empty list.
        val structuralFrom = structuralSyncApi.getStructuralFullPath(
            id = document.documentDb.structuralFromId,
            structuralList = mutableListOf(),
            isOnlineMode = isOnlineMode
        ) ?: emptyList()

        val structuralTo = structuralSyncApi.getStructuralFullPath(
            id = document.documentDb.structuralToId,
            structuralList = mutableListOf(),
            isOnlineMode = isOnlineMode
        ) ?: emptyList()

        // The action base is resolved for every document type, by its compound id within the
        // ACTION_BASE enum.
        val actionBase = enumsApi.getByCompoundId(
            enumType = EnumType.ACTION_BASE,
            id = document.documentDb.actionBaseId
        )

        // The destination balance unit is looked up only for GIVE, RELOCATION and RETURN documents
        // that have an id set; any other type, or a null id, gives null without a lookup.
        val balanceUnitTo = when (document.documentDb.documentType) {
            "GIVE",
            "RELOCATION",
            "RETURN" -> {
                // Inside these lambdas `it` is the nullable id.
                document.documentDb.balanceUnitToId?.let {
                    balanceUnitSyncApi.getBalanceUnitDetail(
                        id = it,
                        isOnlineMode = isOnlineMode
                    )
                }
            }

            else -> null
        }

        // Employee is loaded for RETURN, RELOCATION, GIVE and RELOCATION_BY_MOL, when molReceivingId is set.
        val employee = when (document.documentDb.documentType) {
            "RETURN",
            "RELOCATION",
            "GIVE",
            "RELOCATION_BY_MOL" -> document.documentDb.molReceivingId?.let {
                employeeSyncApi.getEmployeeDetail(
                    id = it,
                    isOnlineMode = isOnlineMode
                )
            }

            else -> null
        }?.employee

        // Here and in the next three blocks, store and plant ends are resolved only for RELOCATION
        // documents. For any other type the ids are ignored even when set, and only the store or
        // plant field of the returned detail is kept.
        val storeTo = document.documentDb.storeToId?.let { id ->
            when (document.documentDb.documentType) {
                "RELOCATION" -> storeSyncApi.getStoreDetail(
                    id = id,
                    isOnlineMode = isOnlineMode
                ).store

                else -> null
            }
        }

        val plantTo = document.documentDb.plantToId?.let { id ->
            when (document.documentDb.documentType) {
                "RELOCATION" -> plantSyncApi.getPlantDetail(
                    id = id,
                    isOnlineMode = isOnlineMode
                ).plant

                else -> null
            }
        }

        val plantFrom = document.documentDb.plantFromId?.let { id ->
            when (document.documentDb.documentType) {
                "RELOCATION" -> plantSyncApi.getPlantDetail(
                    id = id,
                    isOnlineMode = isOnlineMode
                ).plant

                else -> null
            }
        }

        val storeFrom = document.documentDb.storeFromId?.let { id ->
            when (document.documentDb.documentType) {
                "RELOCATION" -> storeSyncApi.getStoreDetail(
                    id = id,
                    isOnlineMode = isOnlineMode
                ).store

                else -> null
            }
        }

        // Online, mol and exploiting are fetched from the server by id, always with the online
        // flag, because the FullDocument built on the online path has no joined rows; offline they
        // come from those rows. Location full paths are requested even when the id is null.
        // balanceUnitFrom, counterparty and project are resolved for every type whose id is set.
        return document.documentDb.toDocumentSyncEntity(
            structuralFrom = structuralFrom,
            structuralTo = structuralTo,
            mol = if (isOnlineMode) document.documentDb.molId?.let { employeeSyncApi.getEmployeeDetail(it, true)?.employee }
                else document.molDb?.toSyncEntity(),
            exploiting = if (isOnlineMode) document.documentDb.exploitingId?.let { employeeSyncApi.getEmployeeDetail(it, true)?.employee }
                else document.exploitingDb?.toSyncEntity(),
            accountingObjects = accountingObjectEntities,
            locationFrom = locationSyncApi.getLocationFullPath(
                idLocation = document.documentDb.locationFromId,
                isOnlineMode = isOnlineMode
            ),
            locationTo = locationSyncApi.getLocationFullPath(
                idLocation = document.documentDb.locationToId,
                isOnlineMode = isOnlineMode
            ),
            actionBase = actionBase,
            balanceUnitFrom = document.documentDb.balanceUnitFromId?.let {
                balanceUnitSyncApi.getBalanceUnitDetail(
                    id = it,
                    isOnlineMode = isOnlineMode
                )
            },
            balanceUnitTo = balanceUnitTo,
            employee = employee,
            counterparty = document.documentDb.counterpartyId?.let {
                counterpartySyncApi.getCounterpartyDetail(
                    id = it,
                    isOnlineMode = isOnlineMode
                )
            },
            plantTo = plantTo,
            storeTo = storeTo,
            plantFrom = plantFrom,
            storeFrom = storeFrom,
            project = document.documentDb.projectId?.let {
                projectsSyncApi.getProjectsDetail(
                    id = it,
                    isOnlineMode = isOnlineMode
                )
            }
        )
    }

    /**
     * Creates a document and its records in one mode and returns the new id. If the document write
     * throws, updateActionRecords is never reached and no records are written.
     */
    override suspend fun createDocument(
        isOnlineMode: Boolean,
        documentCreateSyncEntity: DocumentCreateSyncEntity
    ): String {
        // The id is generated on the device before either write, so the local row or the server
        // request and all records share it, and the caller gets that same value back.
        val documentId = UUID.randomUUID().toString()
        if (!isOnlineMode) {
            documentDao.insert(documentCreateSyncEntity.toDocumentDb(documentId))
        } else {
            // The first parameter keeps its default value
            actionCrudControllerApi.apiDocumentsActionsPost(
                createActionRequestV2 = documentCreateSyncEntity.toCreateActionRequestV2(documentId)
            )
        }
        // Records are written only after the document exists; a null userIdUpdate falls back
        // through orEmpty.
        updateActionRecords(
            accountingObjectIds = documentCreateSyncEntity.accountingObjectsId,
            actionId = documentId,
            userUpdated = documentCreateSyncEntity.userIdUpdate.orEmpty(),
            isOnlineMode = isOnlineMode
        )
        return documentId
    }

    /**
     * Offline, the update entity is mapped to a row and passed to the DAO update. Online, this is
     * a read-modify-write: the current server action is fetched, merged with the local fields,
     * then sent with PUT.
     */
    override suspend fun updateDocument(
        isOnlineMode: Boolean,
        documentUpdateSyncEntity: DocumentUpdateSyncEntity
    ) {
        if (!isOnlineMode)
            documentDao.update(
                documentUpdateSyncEntity.toDocumentDb()
            )
        else documentUpdateSyncEntity
            .toActionDtoV2()
            .let { action ->
                val serverAction = actionCrudControllerApi.apiDocumentsActionsIdGet(
                    id = action.id
                ).value

                // The PUT carries the device's field values with the server's own dates, code and
                // records count. The online branch of updateActionRecords sends no count of its
                // own.
                actionCrudControllerApi.apiDocumentsActionsIdPut(
                    id = action.id,
                    actionDtoV2 = action.toServerUpdateAction(serverAction)
                )
            }
        // As on create, the document's objects are stored in both modes.
        updateActionRecords(
            accountingObjectIds = documentUpdateSyncEntity.accountingObjectsId,
            actionId = documentUpdateSyncEntity.documentId,
            userUpdated = documentUpdateSyncEntity.userIdUpdate.orEmpty(),
            isOnlineMode = isOnlineMode
        )
    }

    /**
     * Applies a conducted document's accounting-object changes. A null list skips the object step
     * in either mode, while an empty list still reaches the PUT or the DAO update with no items.
     */
    override suspend fun changeAccountingObjectsAfterConduct(
        isOnlineMode: Boolean,
        document: DocumentUpdateSyncEntity,
        accountingObjects: List<AccountingObjectUpdateSyncEntity>?
    ) {
        if (isOnlineMode) {
            // Online the server completes the action, and its objects are moved as the sync sends
            // those of an offline conduct; no local document or accounting object rows are written.
            actionSupControllerApi.completeAction(document.documentId, document.toActionDtoV2())
            // Each update is merged by withUpdate into the object just fetched from the server,
            // which costs one GET per object. The merged list then goes out in a single PUT.
            accountingObjects?.map { accountingObjectsApi.apiCatalogsAccountingObjectsIdGet(it.id).value.withUpdate(it) }
                ?.let { accountingObjectsSyncApi.apiCatalogsAccountingObjectsPut(it) }
        } else {
            // Offline, the document is stored with both status fields forced to COMPLETED,
            // whatever the entity held.
            documentDao.insert(
                document.copy(
                    documentStatus = "COMPLETED",
                    documentStatusId = "COMPLETED"
                ).toDocumentDb()
            )
            // The objects are mapped to update rows and written in one DAO call.
            accountingObjects?.map { it.toAccountingObjectUpdate() }
                ?.let { accountingObjectDao.update(it) }
        }
    }

    /**
     * Makes an action's records match accountingObjectIds. Offline, it keeps one record per listed
     * object, reusing an existing record's id, insert date and inserter, and flags the rest as
     * cancelled instead of removing them. Online, it posts the missing records and deletes the
     * extra ones.
     */
    internal suspend fun updateActionRecords(
        isOnlineMode: Boolean,
        actionId: String,
        accountingObjectIds: List<String>,
        userUpdated: String
    ) {
        if (!isOnlineMode) {
            // Every existing record gets its cancel flag from membership in the new list, so a
            // record cancelled earlier becomes active again if its object is listed again.
            val query = actionRecordDao.getAll(
                sqlActionRecordQuery(actionId = actionId)
            )
                .map { record ->
                    record.copy(
                        cancel = !accountingObjectIds.contains(record.accountingObjectId)
                    )
                }
            val exists = query
                .filter { accountingObjectIds.contains(it.accountingObjectId) }
            // Example: with existing records for A and B and a new list [B, C], B keeps its id and
            // insertDate, C gets a new UUID and the current time, and A is rewritten with cancel
            // true. An unrecorded id listed twice yields two records with different random ids. If
            // one object has several records, the first is reused.
            val insert = accountingObjectIds.map { aoId ->
                val existing = exists.firstOrNull { it.accountingObjectId == aoId }
                ActionRecordDb(
                    id = existing?.id ?: UUID.randomUUID().toString(),
                    cancel = false,
                    actionId = actionId,
                    accountingObjectId = aoId,
                    insertDate = existing?.insertDate ?: System.currentTimeMillis(),
                    updateDate = System.currentTimeMillis(),
                    userInserted = existing?.userInserted ?: userUpdated,
                    userUpdated = userUpdated
                )
            }
            // Active records are written first, then the cancelled ones with a fresh updateDate
            // and userUpdated.
            actionRecordDao.insertAll(
                insert
            )
            actionRecordDao.insertAll(
                query
                    .filter { it.cancel == true }
                    .map {
                        it.copy(
                            updateDate = System.currentTimeMillis(),
                            userUpdated = userUpdated,
                        )
                    }
            )
            // The count is the list size, duplicates included, not the number of rows stored.
            documentDao.updateRecordsCount(
                documentId = actionId,
                recordsCount = accountingObjectIds.size
            )
        } else {
            // The first call serves only to learn the total; the second asks for that many records
            // in one page, so every record of the action is compared.
            val actionRecordCount = actionRecordControllerApi.apiDocumentsActionRecordsGet(
                actionId = actionId,
            )

            val actionRecordList = actionRecordControllerApi.apiDocumentsActionRecordsGet(
                actionId = actionId,
                pageSize = actionRecordCount.total,
            )

            // A new record is posted for each listed object that has no server record, one request
            // per object; objects already present map to null and are skipped. Example: if the
            // server has A and B and the list is [B, C], only C is posted.
            accountingObjectIds
                .map { aoId ->
                    val insert = actionRecordList.list
                        ?.filter { accountingObjectIds.contains(it.accountingObjectId) }
                        ?.firstOrNull { it.accountingObjectId == aoId }
                    if (insert?.accountingObjectId == aoId) null
                    else ActionRecordDtoV2(
                        "",
                        false,
                        accountingObjectId = aoId,
                        actionId = actionId,
                    )
                }
                .forEach { i ->
                    i?.let { record ->
                        actionRecordControllerApi.apiDocumentsActionRecordsPost(record)
                    }
                }

            // Server records whose object is not listed are deleted by id, one request each, so in
            // the example above A is deleted. Only each record's id is sent.
            actionRecordList.list
                ?.filter { i ->
                    val data = actionRecordList.list?.filter { accountingObjectIds.contains(it.accountingObjectId) }
                    data?.contains(i) != true
                }
                ?.map {
                    it.copy(
                        insertDate = getStringDateFromMillis(System.currentTimeMillis()),
                    )
                }
                ?.forEach { record ->
                    actionRecordControllerApi.apiDocumentsActionRecordsIdDelete(record.id)
                }
        }
    }

    // Copies this action, taking dates, code and records count from the given one.
    private fun ActionDtoV2.toServerUpdateAction(
        action: ActionDtoV2
    ): ActionDtoV2 = ActionDtoV2(
        id = id,
        deleted = deleted,
        dateInsert = action.dateInsert,
        dateUpdate = action.dateUpdate,
        catalogItemName = catalogItemName,
        code = action.code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        creationDate = creationDate,
        plannedReturnDate = plannedReturnDate,
        internalNumber = internalNumber,
        structuralUnitId = structuralUnitId,
        locationFromId = locationFromId,
        locationToId = locationToId,
        molId = molId,
        exploitingId = exploitingId,
        actionTypeId = actionTypeId,
        structuralUnitFromId = structuralUnitFromId,
        structuralUnitToId = structuralUnitToId,
        comment = comment,
        balanceUnitId = balanceUnitId,
        molReceivingId = molReceivingId,
        plantFromId = plantFromId,
        plantToId = plantToId,
        storeFromId = storeFromId,
        storeToId = storeToId,
        balanceUnitFromId = balanceUnitFromId,
        balanceUnitToId = balanceUnitToId,
        projectId = projectId,
        actionStatusId = actionStatusId,
        operationSide = operationSide,
        counterpartyId = counterpartyId,
        viewed = viewed,
        returnSideId = returnSideId,
        recordsCount = action.recordsCount
    )
}
