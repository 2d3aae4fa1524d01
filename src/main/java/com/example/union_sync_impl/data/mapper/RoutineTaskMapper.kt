/*
 * Converts routine tasks between three shapes: server DTOs that carry dates as strings, database
 * rows, and sync entities that the rest of the sync layer works with. Every date taken from a DTO
 * goes through getMillisDateFromServer, and every date written into a DTO goes through
 * getStringDateFromMillis, so database rows and sync entities hold the millisecond form. Related
 * employees and the accounting object appear as full objects only on the sync entity; rows and
 * DTOs keep just ids, so those objects must be loaded separately and passed in. Employee-link
 * records and task settings get their own smaller mappers at the end.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.RoutineTaskSyncEntity
import com.example.union_sync_impl.entity.routineTask.FullRoutineTaskEmployeeRecordDb
import com.example.union_sync_impl.entity.routineTask.RoutineTaskDb
import com.example.union_sync_impl.entity.routineTask.RoutineTaskEmployeeRecordDb
import com.example.union_sync_impl.entity.routineTask.RoutineTaskSettingsDb
import com.example.union_sync_impl.utils.getMillisDateFromServer
import com.example.union_sync_impl.utils.getStringDateFromMillis

import org.openapitools.client.models.RoutineTaskDto
import org.openapitools.client.models.RoutineTaskEmployeeRecordDto
import org.openapitools.client.models.RoutineTaskSettingsDto

/**
 * Builds a sync entity from a stored row without converting any value, since the row already holds
 * the millisecond dates. The row only keeps ids, so callers must load the employees and the
 * accounting object themselves and pass them in. With the defaults, the result has an empty
 * employee list and a null accounting object. The row's catalogItemName becomes the entity's name.
 */
internal fun RoutineTaskDb.toSyncEntity(employees: List<EmployeeSyncEntity> = listOf(), accountingObjectSyncEntity: AccountingObjectSyncEntity? = null): RoutineTaskSyncEntity {
    return RoutineTaskSyncEntity(
        id = id,
        code = code,
        name = catalogItemName,
        statusId = statusId,
        dateFrom = dateFrom,
        dateTo = dateTo,
        startDate = startDate,
        executionDate = executionDate,
        workTypeName = workTypeName,
        employees = employees,
        accountingObjectSyncEntity = accountingObjectSyncEntity,
        repeatFrequencyLimitDate = this.repeatFrequencyLimitDate,
        dateInsert = insertDate,
        userInserted = userInserted,
        dateUpdate = updateDate,
        userUpdated = userUpdated,
        employeeId = employeeId,
        repeatFrequencyId = repeatFrequencyId,
        description = description,
        balanceUnitId = balanceUnitId,
        structuralUnitId = structuralUnitId,
        responsibleId = responsibleId,
        workTypeId = workTypeId,
        workChecklistTemplateId = workChecklistTemplateId,
        hasFile = hasFile,
        planningStatusId = planningStatusId,
        priorityId = priorityId,
        totalLaboriousness = totalLaboriousness,
        baseNomenclatureApplicationId = baseNomenclatureApplicationId,
        baseNomenclatureApplicationCode = baseNomenclatureApplicationCode,
        baseNomenclatureApplicationCreationDate = baseNomenclatureApplicationCreationDate
    )
}

/**
 * Maps a server task straight to a sync entity. The accounting object comes from the DTO's
 * embedded extendedAccountingObject instead of from a parameter, so it is null whenever the server
 * did not embed one. Employees still have to be supplied by the caller and default to an empty
 * list.
 */
internal fun RoutineTaskDto.toSyncEntity(employees: List<EmployeeSyncEntity> = listOf()): RoutineTaskSyncEntity {
    // These locals read the DTO's own properties, with the four date fields turned into millis
    // before the constructor call.
    val id = id
    val code = code
    val name = name
    val dateFrom = getMillisDateFromServer(dateFrom)
    val dateTo = getMillisDateFromServer(dateTo)
    val startDate = getMillisDateFromServer(startDate)
    val executionDate = getMillisDateFromServer(executionDate)
    // The work type name is taken from the embedded work type; a task without one gets a null name
    // rather than a lookup through workTypeId.
    val workTypeName = extendedWorkType?.catalogItemName
    val accountingObjectSyncEntity = extendedAccountingObject?.toSyncEntity()
    return RoutineTaskSyncEntity(
        id = id,
        code = code,
        name = name,
        statusId = statusId,
        dateFrom = dateFrom,
        dateTo = dateTo,
        startDate = startDate,
        executionDate = executionDate,
        workTypeName = workTypeName,
        employees = employees,
        accountingObjectSyncEntity = accountingObjectSyncEntity,
        repeatFrequencyLimitDate = repeatFrequencyLimitDate,
        dateInsert = getMillisDateFromServer(this.dateInsert),
        userInserted = userInserted,
        dateUpdate = getMillisDateFromServer(this.dateUpdate),
        userUpdated = userUpdated,
        employeeId = employeeId,
        repeatFrequencyId = repeatFrequencyId,
        description = description,
        balanceUnitId = balanceUnitId,
        structuralUnitId = structuralUnitId,
        responsibleId = responsibleId,
        workTypeId = workTypeId,
        workChecklistTemplateId = workChecklistTemplateId,
        hasFile = hasFile,
        planningStatusId = planningStatusId,
        priorityId = priorityId,
        totalLaboriousness = totalLaboriousness,
        baseNomenclatureApplicationId = baseNomenclatureApplicationId,
        baseNomenclatureApplicationCode = baseNomenclatureApplicationCode,
        baseNomenclatureApplicationCreationDate = getMillisDateFromServer(baseNomenclatureApplicationCreationDate)
    )
}

/**
 * Turns a sync entity into a row to persist. The employee list is not stored, and the accounting
 * object is reduced to its id, so both have to be reloaded when reading the row back (see
 * RoutineTaskDb.toSyncEntity).
 */
internal fun RoutineTaskSyncEntity.toDb(): RoutineTaskDb {
    return RoutineTaskDb(
        id = id,
        cancel = false,
        insertDate = dateInsert,
        updateDate = dateUpdate,
        userInserted = userInserted,
        userUpdated = userUpdated,
        catalogItemName = name.orEmpty(),
        code = code,
        employeeId = employeeId,
        dateFrom = dateFrom,
        dateTo = dateTo,
        startDate = startDate,
        executionDate = executionDate,
        repeatFrequencyId = repeatFrequencyId,
        accountingObjectId = accountingObjectSyncEntity?.id,
        description = description,
        statusId = statusId,
        balanceUnitId = balanceUnitId,
        structuralUnitId = structuralUnitId,
        responsibleId = responsibleId,
        workTypeId = workTypeId,
        workTypeName = workTypeName,
        workChecklistTemplateId = workChecklistTemplateId,
        hasFile = hasFile,
        repeatFrequencyLimitDate = repeatFrequencyLimitDate,
        planningStatusId = planningStatusId,
        priorityId = priorityId,
        totalLaboriousness = totalLaboriousness,
        baseNomenclatureApplicationId = baseNomenclatureApplicationId,
        baseNomenclatureApplicationCode = baseNomenclatureApplicationCode,
        baseNomenclatureApplicationCreationDate = baseNomenclatureApplicationCreationDate
    )
}

/**
 * Builds the DTO sent to the server from a sync entity. Every millisecond date is formatted back
 * to a string, and the task is always sent as not deleted. workTypeName and the employee list are
 * not part of this DTO, so only workTypeId travels.
 */
internal fun RoutineTaskSyncEntity.toDto(): RoutineTaskDto {
    return RoutineTaskDto(
        id = id,
        deleted = false,
        dateInsert = dateInsert.getStringDateFromMillis(),
        dateUpdate = dateUpdate.getStringDateFromMillis(),
        userInserted = userInserted,
        userUpdated = userUpdated,
        code = code,
        catalogItemName = name.orEmpty(),
        employeeId = employeeId,
        dateFrom = dateFrom.getStringDateFromMillis(),
        dateTo = dateTo.getStringDateFromMillis(),
        startDate = startDate.getStringDateFromMillis(),
        executionDate = executionDate.getStringDateFromMillis(),
        repeatFrequencyId = repeatFrequencyId,
        accountingObjectId = accountingObjectSyncEntity?.id,
        description = description,
        statusId = statusId,
        balanceUnitId = balanceUnitId,
        structuralUnitId = structuralUnitId,
        responsibleId = responsibleId,
        workTypeId = workTypeId,
        workChecklistTemplateId = workChecklistTemplateId,
        totalLaboriousness = totalLaboriousness,
        baseNomenclatureApplicationId = baseNomenclatureApplicationId,
        baseNomenclatureApplicationCode = baseNomenclatureApplicationCode,
        baseNomenclatureApplicationCreationDate = baseNomenclatureApplicationCreationDate.getStringDateFromMillis(),
        hasFile = hasFile,
        repeatFrequencyLimitDate = repeatFrequencyLimitDate,
        planningStatusId = planningStatusId,
        priorityId = priorityId
    )
}

/**
 * Builds a DTO directly from a stored row, carrying the row's cancel flag as deleted. A null
 * cancel is sent as false, so a row saved without the flag reads as active.
 */
internal fun RoutineTaskDb.toDto(): RoutineTaskDto {
    return RoutineTaskDto(
        id = id,
        deleted = cancel ?: false,
        dateInsert = insertDate.getStringDateFromMillis(),
        dateUpdate = updateDate.getStringDateFromMillis(),
        userInserted = userInserted,
        userUpdated = userUpdated,
        code = code,
        catalogItemName = catalogItemName,
        employeeId = employeeId,
        dateFrom = dateFrom.getStringDateFromMillis(),
        dateTo = dateTo.getStringDateFromMillis(),
        startDate = startDate.getStringDateFromMillis(),
        executionDate = executionDate.getStringDateFromMillis(),
        repeatFrequencyId = repeatFrequencyId,
        accountingObjectId = accountingObjectId,
        description = description,
        statusId = statusId,
        balanceUnitId = balanceUnitId,
        structuralUnitId = structuralUnitId,
        responsibleId = responsibleId,
        workTypeId = workTypeId,
        workChecklistTemplateId = workChecklistTemplateId,
        totalLaboriousness = totalLaboriousness,
        baseNomenclatureApplicationId = baseNomenclatureApplicationId,
        baseNomenclatureApplicationCode = baseNomenclatureApplicationCode,
        baseNomenclatureApplicationCreationDate = baseNomenclatureApplicationCreationDate.getStringDateFromMillis(),
        hasFile = hasFile,
        repeatFrequencyLimitDate = repeatFrequencyLimitDate,
        planningStatusId = planningStatusId,
        priorityId = priorityId
    )
}

/**
 * Converts a server task into a row, keeping the server's deleted flag as cancel, in contrast to
 * RoutineTaskSyncEntity.toDb, which always writes false. The dates go through the same
 * getMillisDateFromServer conversion as RoutineTaskDto.toSyncEntity, so a row made here and one
 * made from that sync entity hold the same millisecond values.
 */
internal fun RoutineTaskDto.toDb(): RoutineTaskDb {
    return RoutineTaskDb(
        id = id,
        cancel = deleted,
        insertDate = getMillisDateFromServer(dateInsert),
        updateDate = getMillisDateFromServer(dateUpdate),
        userInserted = userInserted,
        userUpdated = userUpdated,
        catalogItemName = name.orEmpty(),
        code = code,
        employeeId = employeeId,
        dateFrom = getMillisDateFromServer(dateFrom),
        dateTo = getMillisDateFromServer(dateTo),
        startDate = getMillisDateFromServer(startDate),
        executionDate = getMillisDateFromServer(executionDate),
        repeatFrequencyId = repeatFrequencyId,
        accountingObjectId = accountingObjectId,
        description = description,
        statusId = statusId,
        balanceUnitId = balanceUnitId,
        structuralUnitId = structuralUnitId,
        responsibleId = responsibleId,
        workTypeId = workTypeId,
        workTypeName = extendedWorkType?.catalogItemName,
        workChecklistTemplateId = workChecklistTemplateId,
        hasFile = hasFile,
        repeatFrequencyLimitDate = repeatFrequencyLimitDate,
        planningStatusId = planningStatusId,
        priorityId = priorityId,
        totalLaboriousness = totalLaboriousness,
        baseNomenclatureApplicationId = baseNomenclatureApplicationId,
        baseNomenclatureApplicationCode = baseNomenclatureApplicationCode,
        baseNomenclatureApplicationCreationDate = getMillisDateFromServer(baseNomenclatureApplicationCreationDate)
    )
}

/**
 * Stores one link between a routine task and an employee, keyed by routineTaskId and employeeId,
 * with the server's deleted flag kept as cancel. A null catalogItemName is stored as an empty
 * string.
 */
internal fun RoutineTaskEmployeeRecordDto.toDb(): RoutineTaskEmployeeRecordDb {
    return RoutineTaskEmployeeRecordDb(
        id = id,
        cancel = deleted,
        insertDate = getMillisDateFromServer(dateInsert),
        updateDate = getMillisDateFromServer(dateUpdate),
        userInserted = userInserted,
        userUpdated = userUpdated,
        catalogItemName = catalogItemName.orEmpty(),
        code = code,
        routineTaskId = routineTaskId,
        employeeId = employeeId
    )
}

/**
 * Returns null when the server did not embed the employee in the link record, so callers must skip
 * such records.
 */
internal fun RoutineTaskEmployeeRecordDto.toEmployeeSyncEntity(): EmployeeSyncEntity? {
    return extendedEmployee?.toSyncEntity()
}

/**
 * Uses the employee row joined into the full record, so the link's own fields play no part in the
 * result.
 */
internal fun FullRoutineTaskEmployeeRecordDb.toEmployeeSyncEntity(): EmployeeSyncEntity? {
    return employeeDb.toSyncEntity()
}

/**
 * Copies task settings field by field. Unlike the task mappers, this one does not convert
 * dateInsert or dateUpdate, so the settings row keeps the dates in whatever form the DTO holds
 * them.
 */
internal fun RoutineTaskSettingsDto.toSettingsDb(): RoutineTaskSettingsDb {
    return RoutineTaskSettingsDb(
        id = id,
        deleted = deleted,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        version = version,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        identifierScanRequired = identifierScanRequired
    )
}
