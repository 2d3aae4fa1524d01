/*
 * Converts documents between the DocumentDb row, the server's ActionDtoV2 and
 * CreateActionRequestV2, the create and update entities, and DocumentSyncEntity. Field names
 * change between forms: filterLocationFromId becomes locationFromId, userResponsibleId becomes
 * molReceivingId, structuralFromId pairs with structuralUnitFromId, and operationMode pairs with
 * operationSide. In the create and update conversions, documentStatusId falls back to
 * documentStatus when null. Dates are millis locally and strings from the date utils on the server
 * side.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.CounterpartySyncEntity
import com.example.union_sync_api.entity.DocumentCreateSyncEntity
import com.example.union_sync_api.entity.DocumentSyncEntity
import com.example.union_sync_api.entity.DocumentUpdateSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.LocationSyncEntity
import com.example.union_sync_api.entity.PlantSyncEntity
import com.example.union_sync_api.entity.ProjectsSyncEntity
import com.example.union_sync_api.entity.StoreSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_impl.entity.DocumentDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.AccountingObjectDtoV2
import org.openapitools.client.models.ActionDtoV2
import org.openapitools.client.models.CreateActionRequestV2

/**
 * The caller resolves the related entities; the row supplies only its own fields. The employee
 * argument becomes molReceiving. actionBase and counterparty default to null, and the lists are
 * passed through as given, null included.
 */
fun DocumentDb.toDocumentSyncEntity(
    structuralFrom: List<StructuralSyncEntity>?,
    structuralTo: List<StructuralSyncEntity>?,
    mol: EmployeeSyncEntity?,
    exploiting: EmployeeSyncEntity?,
    accountingObjects: List<AccountingObjectSyncEntity>,
    locationFrom: List<LocationSyncEntity>?,
    locationTo: List<LocationSyncEntity>?,
    actionBase: EnumSyncEntity? = null,
    balanceUnitFrom: BalanceUnitSyncEntity?,
    balanceUnitTo: BalanceUnitSyncEntity?,
    employee: EmployeeSyncEntity?,
    counterparty: CounterpartySyncEntity? = null,
    plantTo: PlantSyncEntity?,
    storeTo: StoreSyncEntity?,
    plantFrom: PlantSyncEntity?,
    storeFrom: StoreSyncEntity?,
    project: ProjectsSyncEntity?,
) = DocumentSyncEntity(
    id = id, code = code, documentType = documentType, documentStatus = documentStatus,
    documentStatusId = documentStatusId, mol = mol, exploiting = exploiting, molReceiving = employee,
    structuralFromSyncEntities = structuralFrom, structuralToSyncEntities = structuralTo,
    locationFrom = locationFrom, locationTo = locationTo, actionBase = actionBase,
    balanceUnitFrom = balanceUnitFrom, balanceUnitTo = balanceUnitTo, operationMode = operationMode,
    counterparty = counterparty, plantFrom = plantFrom, plantTo = plantTo, storeFrom = storeFrom,
    storeTo = storeTo, project = project, creationDate = creationDate, completionDate = completionDate,
    plannedReturnDate = plannedReturnDate, accountingObjects = accountingObjects,
    returnSideId = returnSideId, userInserted = userInserted, userUpdated = userUpdated,
    viewed = viewed, recordsCount = recordsCount,
)

/** Online: the server's action with the objects of its records (none when the list is null). */
fun ActionDtoV2.toDocumentSyncEntity(accountingObjects: List<AccountingObjectSyncEntity>?) = DocumentSyncEntity(
    id = id, code = code, documentType = actionTypeId.orEmpty(), documentStatus = actionStatusId.orEmpty(),
    documentStatusId = actionStatusId, creationDate = getMillisDateFromServerFormat(creationDate),
    plannedReturnDate = getMillisDateFromServerFormat(plannedReturnDate),
    accountingObjects = accountingObjects.orEmpty(), returnSideId = returnSideId,
    userInserted = userInserted, userUpdated = userUpdated, viewed = viewed, recordsCount = recordsCount?.toInt(),
)

/**
 * Builds a new row under the id the caller supplies. Creation and update times come from two
 * separate reads of the current time. cancel is false, viewed is true, and recordsCount is the
 * number of accountingObjectsId entries. insertDate is not a constructor argument, so it is set
 * afterwards in apply, copied from creationDate.
 */
fun DocumentCreateSyncEntity.toDocumentDb(id: String) = DocumentDb(
    id = id, cancel = false, molId = molId, creationDate = System.currentTimeMillis(),
    updateDate = System.currentTimeMillis(), completionDate = completionDate,
    plannedReturnDate = plannedReturnDate, exploitingId = exploitingId, documentType = documentType,
    documentStatus = documentStatus, documentStatusId = documentStatusId ?: documentStatus,
    locationFromId = filterLocationFromId, locationToId = filterLocationToId, actionBaseId = actionBaseId,
    code = number, structuralFromId = filterStructuralFromId, structuralToId = filterStructuralToId,
    molReceivingId = userResponsibleId, balanceUnitFromId = balanceUnitFromId, balanceUnitToId = balanceUnitToId,
    plantFromId = plantFromUnitId, plantToId = plantToUnitId, storeFromId = storeFromId, storeToId = storeToId,
    projectId = projectId, operationMode = operationMode, returnSideId = returnSideId,
    counterpartyId = counterpartyId, viewed = true, recordsCount = accountingObjectsId.size,
    userInserted = userId, userUpdated = userIdUpdate,
).apply { insertDate = creationDate }

/**
 * updateDate falls back to the current time when dateUpdate is null, but completionDate takes
 * dateUpdate as it is. For example, a null dateUpdate gives an updateDate of now and a null
 * completionDate. cancel is forced to false and viewed to true.
 */
fun DocumentUpdateSyncEntity.toDocumentDb() = DocumentDb(
    id = documentId, cancel = false, molId = molId, creationDate = creationDate,
    updateDate = dateUpdate ?: System.currentTimeMillis(), completionDate = dateUpdate,
    plannedReturnDate = plannedReturnDate, exploitingId = exploitingId, documentType = documentType,
    documentStatus = documentStatus, documentStatusId = documentStatusId ?: documentStatus,
    locationFromId = filterLocationFromId, locationToId = filterLocationToId, actionBaseId = actionBaseId,
    code = number, structuralFromId = filterStructuralFromId, structuralToId = filterStructuralToId,
    molReceivingId = userResponsibleId, balanceUnitFromId = balanceUnitFromId, balanceUnitToId = balanceUnitToId,
    plantFromId = plantFromId, plantToId = plantToId, storeFromId = storeFromId, storeToId = storeToId,
    projectId = projectId, operationMode = operationMode, returnSideId = returnSideId,
    counterpartyId = counterpartyId, viewed = true, recordsCount = accountingObjectsId.size,
    userInserted = userId, userUpdated = userIdUpdate,
).apply { insertDate = creationDate }

/**
 * Dates are sent as strings, and recordsCount is the size of accountingObjectsId as a Long.
 * deleted, dateInsert, dateUpdate, viewed, operationSide and actionBaseId are not set, so they
 * keep the DTO's defaults.
 */
fun DocumentUpdateSyncEntity.toActionDtoV2() = ActionDtoV2(
    id = documentId, code = number, userInserted = userId, userUpdated = userIdUpdate,
    creationDate = getStringDateFromMillis(creationDate), plannedReturnDate = getStringDateFromMillis(plannedReturnDate),
    locationFromId = filterLocationFromId, locationToId = filterLocationToId, molId = molId,
    exploitingId = exploitingId, actionTypeId = documentType, structuralUnitFromId = filterStructuralFromId,
    structuralUnitToId = filterStructuralToId, molReceivingId = userResponsibleId, plantFromId = plantFromId,
    plantToId = plantToId, storeFromId = storeFromId, storeToId = storeToId, balanceUnitFromId = balanceUnitFromId,
    balanceUnitToId = balanceUnitToId, projectId = projectId, actionStatusId = documentStatusId ?: documentStatus,
    counterpartyId = counterpartyId, returnSideId = returnSideId, recordsCount = accountingObjectsId.size.toLong(),
)

/**
 * The request carries the id the caller chose, so the same id can be used for the local row. No
 * creation date or record count is sent, and plannedReturnDate goes as a server-format string.
 */
fun DocumentCreateSyncEntity.toCreateActionRequestV2(id: String) = CreateActionRequestV2(
    id = id, code = number, actionTypeId = documentType, actionStatusId = documentStatusId ?: documentStatus,
    molId = molId, exploitingId = exploitingId, molReceivingId = userResponsibleId,
    locationFromId = filterLocationFromId, locationToId = filterLocationToId,
    structuralUnitFromId = filterStructuralFromId, structuralUnitToId = filterStructuralToId,
    balanceUnitFromId = balanceUnitFromId, balanceUnitToId = balanceUnitToId, plantFromId = plantFromUnitId,
    plantToId = plantToUnitId, storeFromId = storeFromId, storeToId = storeToId, projectId = projectId,
    counterpartyId = counterpartyId, actionBaseId = actionBaseId, returnSideId = returnSideId,
    plannedReturnDate = getStringDateFromMillis(plannedReturnDate),
)

/** A document of the server, as its row. */
fun ActionDtoV2.toDocumentDb() = DocumentDb(
    id = id, cancel = deleted, molId = molId, creationDate = getMillisDateFromServerFormat(creationDate),
    updateDate = getMillisDateFromServerFormat(dateUpdate), completionDate = null,
    plannedReturnDate = getMillisDateFromServerFormat(plannedReturnDate), exploitingId = exploitingId,
    documentType = actionTypeId.orEmpty(), documentStatus = actionStatusId.orEmpty(), documentStatusId = actionStatusId.orEmpty(),
    locationFromId = locationFromId, locationToId = locationToId, actionBaseId = null, code = code,
    structuralFromId = structuralUnitFromId, structuralToId = structuralUnitToId, molReceivingId = molReceivingId,
    balanceUnitFromId = balanceUnitFromId, balanceUnitToId = balanceUnitToId, plantFromId = plantFromId, plantToId = plantToId,
    storeFromId = storeFromId, storeToId = storeToId, projectId = projectId, operationMode = operationSide,
    returnSideId = returnSideId, counterpartyId = counterpartyId, viewed = viewed, recordsCount = recordsCount?.toInt(),
    userInserted = userInserted, userUpdated = userUpdated,
).apply { insertDate = getMillisDateFromServerFormat(dateInsert) }

/** A document of the terminal, as the sync sends it. */
fun DocumentDb.toActionDtoV2() = ActionDtoV2(
    id = id, deleted = cancel == true, dateInsert = getStringDateFromMillis(insertDate), dateUpdate = getStringDateFromMillis(updateDate),
    code = code, userInserted = userInserted, userUpdated = userUpdated, creationDate = getStringDateFromMillis(creationDate),
    plannedReturnDate = getStringDateFromMillis(plannedReturnDate), locationFromId = locationFromId, locationToId = locationToId,
    molId = molId, exploitingId = exploitingId, actionTypeId = documentType, structuralUnitFromId = structuralFromId,
    structuralUnitToId = structuralToId, molReceivingId = molReceivingId, plantFromId = plantFromId, plantToId = plantToId,
    storeFromId = storeFromId, storeToId = storeToId, balanceUnitFromId = balanceUnitFromId, balanceUnitToId = balanceUnitToId,
    projectId = projectId, actionStatusId = documentStatusId, operationSide = operationMode, counterpartyId = counterpartyId,
    viewed = viewed, returnSideId = returnSideId, recordsCount = recordsCount?.toLong(),
)
