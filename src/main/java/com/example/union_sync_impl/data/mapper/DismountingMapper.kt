/*
 * Converts dismounting documents and their records between server DTOs and sync entities in both
 * directions, and turns a mounting update entity into a dismounting DTO. Going toward a DTO,
 * nested entities are reduced to their ids and deleted is always false. Going toward a sync
 * entity, the DTO's extended nested objects are expanded through their own toSyncEntity mappers.
 * Dates are copied unchanged, with no format conversion.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.DismountingRecordSyncEntity
import com.example.union_sync_api.entity.DismountingSyncEntity
import com.example.union_sync_api.entity.MountingUpdateSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import org.openapitools.client.models.DismountingDtoV2
import org.openapitools.client.models.DismountingRecordDtoV2

/**
 * The caller must supply structuralUnits. accountingObject defaults to the converted
 * extendedAccountingObject, or null when that is absent. A caller can pass an already resolved
 * object instead. Responsible and balance unit always come from the extended fields.
 */
fun DismountingDtoV2.toSyncEntity(
    structuralUnits: List<StructuralSyncEntity>,
    accountingObject: AccountingObjectSyncEntity? = extendedAccountingObject?.toSyncEntity(),
) = DismountingSyncEntity(
    id = id,
    dateInsert = dateInsert,
    dateUpdate = dateUpdate,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    creationDate = creationDate,
    completionDate = completionDate,
    comment = comment,
    statusId = statusId,
    responsible = extendedResponsible?.toSyncEntity(),
    structuralUnits = structuralUnits,
    balanceUnit = extendedBalanceUnit?.toSyncEntity(),
    accountingObject = accountingObject,
    typeId = typeId,
)

/**
 * Only ids of nested entities are sent. With structural units [a, b, c], structuralUnitId is c's
 * id. A null or empty list gives null.
 */
fun DismountingSyncEntity.toDto() = DismountingDtoV2(
    id = id,
    deleted = false,
    dateInsert = dateInsert,
    dateUpdate = dateUpdate,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    creationDate = creationDate,
    completionDate = completionDate,
    comment = comment,
    statusId = statusId,
    responsibleId = responsible?.id,
    //структурное подразделение берется самое последнее
    structuralUnitId = structuralUnits?.lastOrNull()?.id,
    balanceUnitId = balanceUnit?.id,
    accountingObjectId = accountingObject?.id,
    typeId = typeId
)

/**
 * The record keeps its parent link through dismountingId. Its accounting object is reduced to an
 * id, and deleted is fixed to false.
 */
fun DismountingRecordSyncEntity.toDto() = DismountingRecordDtoV2(
    id = id,
    deleted = false,
    dateInsert = dateInsert,
    dateUpdate = dateUpdate,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    dismountingId = dismountingId,
    accountingObjectId = accountingObject?.id
)

/**
 * As in the document mapper, the default accountingObject comes from extendedAccountingObject and
 * can be overridden by the caller.
 */
fun DismountingRecordDtoV2.toSyncEntity(
    accountingObject: AccountingObjectSyncEntity? = extendedAccountingObject?.toSyncEntity(),
) = DismountingRecordSyncEntity(
    id = id,
    dateInsert = dateInsert,
    dateUpdate = dateUpdate,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    dismountingId = dismountingId,
    accountingObject = accountingObject
)

/**
 * The update entity already holds plain ids, so they are copied straight into the DTO with deleted
 * set to false.
 */
fun MountingUpdateSyncEntity.toDismountingDto(): DismountingDtoV2 = DismountingDtoV2(
    id = id,
    deleted = false,
    dateInsert = dateInsert,
    dateUpdate = dateUpdate,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    name = name,
    creationDate = creationDate,
    completionDate = completionDate,
    comment = comment,
    statusId = statusId,
    responsibleId = responsibleId,
    structuralUnitId = structuralUnitId,
    balanceUnitId = balanceUnitId,
    accountingObjectId = accountingObjectId,
    typeId = typeId,
)
