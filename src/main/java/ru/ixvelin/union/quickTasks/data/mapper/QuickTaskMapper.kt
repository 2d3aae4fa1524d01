/*
 * Converts quick tasks between the sync layer's entities and the domain model, in both directions.
 * Reading builds a QuickTaskDomain from stored fields, maps the nested accounting object with the
 * given card settings, parses status and priority, and assembles detail params from the status and
 * the referenced records. Writing takes the ids of referenced records as arguments rather than
 * reading them from the domain object, and takes the status back out of params.
 */
package ru.ixvelin.union.quickTasks.data.mapper

import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import com.example.union_sync_api.entity.QuickTaskSyncEntity
import ru.ixvelin.union.accountingObjects.data.mapper.toDocumentDomain
import ru.ixvelin.union.accountingObjects.domain.entity.AccountingObjectDomain
import ru.ixvelin.union.manual.ManualType
import ru.ixvelin.union.manual.ParamDomain
import ru.ixvelin.union.manual.getStatusId
import ru.ixvelin.union.moduleSettings.domain.entity.CardSettings
import ru.ixvelin.union.quickTaskDetail.data.changeQuickTaskDetailParams
import ru.ixvelin.union.quickTasks.domain.QuickTaskDomain
import ru.ixvelin.union.quickTasks.domain.QuickTaskPriority
import ru.ixvelin.union.quickTasks.domain.QuickTaskStatus

/**
 * Fallback status id used when params carry no TASK_STATUS entry, so a created or updated entity
 * always gets a non-null statusId.
 */
private const val DEFAULT_QUICK_TASK_STATUS = "CREATED"

/**
 * Always returns exactly one ACCOUNTING_OBJECT param; a null accounting object gives that entry an
 * empty-string value instead of dropping it.
 */
fun getQuickTaskInfoParams(accountingObject: AccountingObjectDomain?): List<ParamDomain> = listOf(
    ParamDomain(
        value = accountingObject?.catalogItemName ?: "",
        type = ManualType.ACCOUNTING_OBJECT
    )
)

fun QuickTaskSyncEntity.toQuickTaskDomain(aoCardSettings: List<CardSettings>): QuickTaskDomain {
    // QuickTaskStatus.valueOf matches statusId against enum constant names exactly and
    // case-sensitively, throwing IllegalArgumentException on any other string, so an unknown
    // stored status fails the whole mapping. A null malfunctionSeverity sets both its id and name
    // to null.
    return QuickTaskDomain(
        id = id,
        dateInsert = dateInsert,
        dateUpdate = dateUpdate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        number = number,
        serialNumber = serialNumber,
        accountingObject = accountingObject?.toDocumentDomain(aoCardSettings),
        comment = comment,
        creationDate = creationDate,
        lastUpdateDate = lastUpdateDate,
        status = QuickTaskStatus.valueOf(statusId),
        params = changeQuickTaskDetailParams(
            QuickTaskStatus.valueOf(statusId), author, executor, structural, organization,
            malfunction, executionDate, workType
        ),
        locationId = locationId,
        viewed = viewed,
        reason = reason,
        hasFile = hasFile,
        baseRoutineTaskId = baseRoutineTaskId,
        baseRoutineTaskCode = baseRoutineTaskCode,
        baseRoutineTaskCreationDate = baseRoutineTaskCreationDate,
        locationName = locationName,
        malfunctionSeverityId = malfunctionSeverity?.id,
        malfunctionSeverityName = malfunctionSeverity?.name,
        priority = QuickTaskPriority.fromId(priorityId),
        completionComment = completionComment,
        baseInspectionId = baseInspectionId
    )
}

/**
 * The status is taken from params, not from the domain's status field, so the TASK_STATUS entry in
 * params decides what is written. For example, params with no such entry produce statusId
 * "CREATED". Only the priority's id is written, and a null priority gives a null priorityId.
 */
fun QuickTaskDomain.toCreateOrUpdateSyncEntity(
    accountingObjectId: String?,
    authorId: String?,
    executorId: String?,
    malfunctionId: String?,
    structuralId: String?,
    organizationId: String?,
    executionDate: Long?,
    workTypeId: String?
) = CreateOrUpdateQuickTaskSyncEntity(
    id = id,
    dateInsert = dateInsert,
    dateUpdate = dateUpdate,
    catalogItemName = catalogItemName,
    code = code,
    userInserted = userInserted,
    userUpdated = userUpdated,
    number = number,
    serialNumber = serialNumber,
    accountingObjectId = accountingObjectId,
    comment = comment,
    creationDate = creationDate,
    lastUpdateDate = lastUpdateDate,
    statusId = params.getStatusId(ManualType.TASK_STATUS) ?: DEFAULT_QUICK_TASK_STATUS,
    authorId = authorId,
    executorId = executorId,
    structuralId = structuralId,
    organizationId = organizationId,
    malfunctionId = malfunctionId,
    malfunctionSeverityId = malfunctionSeverityId,
    priorityId = priority?.id,
    executionDate = executionDate,
    completionComment = completionComment,
    locationId = locationId,
    viewed = viewed,
    reason = reason,
    workTypeId = workTypeId,
    hasFile = hasFile,
    baseRoutineTaskId = baseRoutineTaskId,
    baseRoutineTaskCode = baseRoutineTaskCode,
    baseRoutineTaskCreationDate = baseRoutineTaskCreationDate,
    baseInspectionId = baseInspectionId
)
