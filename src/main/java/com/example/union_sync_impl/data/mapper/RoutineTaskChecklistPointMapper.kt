/*
 * Converts a routine task checklist point between three shapes: the server DTO, the database row
 * and the sync entity. The DTO carries dates as server strings. Mapping toward the row or the
 * entity turns them into millisecond values, and building a DTO turns them back. The row keeps
 * only malfunctionId and statusId, while the sync entity holds whole malfunction and status
 * objects. So mapping toward the entity needs those objects supplied or taken from the DTO, and
 * mapping toward the row or DTO reduces them to their ids. The flag called deleted in the DTO and
 * entity is called cancel in the row.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.MalfunctionSyncEntity
import com.example.union_sync_api.entity.RoutineTaskChecklistPointEntity
import com.example.union_sync_impl.entity.routineTask.RoutineTaskChecklistPointDb
import com.example.union_sync_impl.utils.getMillisDateFromServer
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.RoutineTaskChecklistPointDto

/**
 * The status comes from the caller, not from the DTO's statusId, and the malfunction is built from
 * extendedMalfunction, so malfunctionId is not read here. When extendedMalfunction is null, the
 * entity has no malfunction even if the DTO has a malfunctionId.
 */
fun RoutineTaskChecklistPointDto.toEntity(status: EnumSyncEntity?) = RoutineTaskChecklistPointEntity(
    id = this.id,
    deleted = this.deleted,
    dateInsert = this.dateInsert.getMillisDateFromServer(),
    dateUpdate = this.dateUpdate.getMillisDateFromServer(),
    version = this.version,
    catalogItemName = this.catalogItemName,
    code = this.code,
    userInserted = this.userInserted,
    userUpdated = this.userUpdated,
    pointOrder = this.pointOrder,
    routineTaskId = this.routineTaskId,
    name = this.name,
    workChecklistTemplatePointId = this.workChecklistTemplatePointId,
    malfunctionSyncEntity = this.extendedMalfunction?.toSyncEntity(),
    completed = this.completed,
    startDate = this.startDate.getMillisDateFromServer(),
    endDate = this.endDate.getMillisDateFromServer(),
    durationOfPointExecution = this.durationOfPointExecution,
    totalDuration = this.totalDuration,
    duration = this.duration,
    status = status,
    description = this.description
)

/**
 * Unlike toEntity, this copies the DTO's plain malfunctionId and statusId and never reads
 * extendedMalfunction, so only the ids reach the row.
 */
fun RoutineTaskChecklistPointDto.toDb() = RoutineTaskChecklistPointDb(
    id = this.id,
    cancel = this.deleted,
    dateInsert = this.dateInsert.getMillisDateFromServer(),
    dateUpdate = this.dateUpdate.getMillisDateFromServer(),
    version = this.version,
    catalogItemName = this.catalogItemName,
    code = this.code,
    userInserted = this.userInserted,
    userUpdated = this.userUpdated,
    pointOrder = this.pointOrder,
    routineTaskId = this.routineTaskId,
    name = this.name,
    workChecklistTemplatePointId = this.workChecklistTemplatePointId,
    malfunctionId = this.malfunctionId,
    completed = this.completed,
    startDate = this.startDate.getMillisDateFromServer(),
    endDate = this.endDate.getMillisDateFromServer(),
    durationOfPointExecution = this.durationOfPointExecution,
    totalDuration = this.totalDuration,
    duration = this.duration,
    statusId = this.statusId,
    description = this.description
)

/**
 * Dates go back into server strings and cancel goes out as deleted. Every other field, including
 * both ids, is copied unchanged.
 */
fun RoutineTaskChecklistPointDb.toDto() = RoutineTaskChecklistPointDto(
    id = this.id,
    deleted = this.cancel,
    dateInsert = this.dateInsert.getStringDateFromMillis(),
    dateUpdate = this.dateUpdate.getStringDateFromMillis(),
    version = this.version,
    catalogItemName = this.catalogItemName,
    code = this.code,
    userInserted = this.userInserted,
    userUpdated = this.userUpdated,
    pointOrder = this.pointOrder,
    routineTaskId = this.routineTaskId,
    workChecklistTemplatePointId = this.workChecklistTemplatePointId,
    malfunctionId = this.malfunctionId,
    completed = this.completed,
    startDate = this.startDate.getStringDateFromMillis(),
    endDate = this.endDate.getStringDateFromMillis(),
    durationOfPointExecution = this.durationOfPointExecution,
    totalDuration = this.totalDuration,
    name = this.name,
    description = this.description,
    duration = this.duration,
    statusId = this.statusId
)

/**
 * The row's dates are already milliseconds, so they are copied without conversion. The caller must
 * resolve malfunctionId and statusId into the two objects, and their ids are not checked against
 * the row. If null is passed, the reference is gone: a later toDb takes the ids only from these
 * objects, so a row with malfunctionId set would come back with null.
 */
fun RoutineTaskChecklistPointDb.toSyncEntity(
    malfunction: MalfunctionSyncEntity?,
    status: EnumSyncEntity?
) = RoutineTaskChecklistPointEntity(
    id = this.id,
    deleted = this.cancel,
    dateInsert = this.dateInsert,
    dateUpdate = this.dateUpdate,
    version = this.version,
    catalogItemName = this.catalogItemName,
    code = this.code,
    userInserted = this.userInserted,
    userUpdated = this.userUpdated,
    pointOrder = this.pointOrder,
    routineTaskId = this.routineTaskId,
    name = this.name,
    workChecklistTemplatePointId = this.workChecklistTemplatePointId,
    malfunctionSyncEntity = malfunction,
    completed = this.completed,
    startDate = this.startDate,
    endDate = this.endDate,
    durationOfPointExecution = this.durationOfPointExecution,
    totalDuration = this.totalDuration,
    duration = this.duration,
    status = status,
    description = this.description
)

/**
 * Nested objects shrink to their ids. For example, an entity whose status is null gives a row with
 * statusId null, whatever the status was before.
 */
fun RoutineTaskChecklistPointEntity.toDb() = RoutineTaskChecklistPointDb(
    id = this.id,
    cancel = this.deleted,
    dateInsert = this.dateInsert,
    dateUpdate = this.dateUpdate,
    version = this.version,
    catalogItemName = this.catalogItemName,
    code = this.code,
    userInserted = this.userInserted,
    userUpdated = this.userUpdated,
    pointOrder = this.pointOrder,
    routineTaskId = this.routineTaskId,
    name = this.name,
    workChecklistTemplatePointId = this.workChecklistTemplatePointId,
    malfunctionId = this.malfunctionSyncEntity?.id,
    completed = this.completed,
    startDate = this.startDate,
    endDate = this.endDate,
    durationOfPointExecution = this.durationOfPointExecution,
    totalDuration = this.totalDuration,
    duration = this.duration,
    statusId = this.status?.id,
    description = this.description
)

/**
 * Matches toDb for the ids and RoutineTaskChecklistPointDb.toDto for the dates, so an entity and
 * the row built from it yield the same DTO.
 */
fun RoutineTaskChecklistPointEntity.toDto() = RoutineTaskChecklistPointDto(
    id = this.id,
    deleted = this.deleted,
    dateInsert = this.dateInsert.getStringDateFromMillis(),
    dateUpdate = this.dateUpdate.getStringDateFromMillis(),
    version = this.version,
    catalogItemName = this.catalogItemName,
    code = this.code,
    userInserted = this.userInserted,
    userUpdated = this.userUpdated,
    pointOrder = this.pointOrder,
    routineTaskId = this.routineTaskId,
    workChecklistTemplatePointId = this.workChecklistTemplatePointId,
    malfunctionId = this.malfunctionSyncEntity?.id,
    completed = this.completed,
    startDate = this.startDate.getStringDateFromMillis(),
    endDate = this.endDate.getStringDateFromMillis(),
    durationOfPointExecution = this.durationOfPointExecution,
    totalDuration = this.totalDuration,
    name = this.name,
    description = this.description,
    duration = this.duration,
    statusId = this.status?.id
)
