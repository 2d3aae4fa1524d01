/*
 * Converts quick tasks between three forms: the server DTO (string dates), the local database row
 * (millisecond dates and bare foreign-key ids), and the sync entity used by the API layer. Server
 * data flows DTO to row via toDb, and DTO or row to sync entity. Locally created or edited tasks
 * flow out through the CreateOrUpdate mappers to a row or DTO. The sync entity mappers share one
 * status fallback, while the row and DTO mappers leave a missing status as null.
 */
package com.example.union_sync_impl.data.mapper

import com.example.union_sync_api.entity.AccountingObjectSyncEntity
import com.example.union_sync_api.entity.BalanceUnitSyncEntity
import com.example.union_sync_api.entity.CreateOrUpdateQuickTaskSyncEntity
import com.example.union_sync_api.entity.EmployeeSyncEntity
import com.example.union_sync_api.entity.EnumSyncEntity
import com.example.union_sync_api.entity.EnumType
import com.example.union_sync_api.entity.MalfunctionSyncEntity
import com.example.union_sync_api.entity.QuickTaskSyncEntity
import com.example.union_sync_api.entity.StructuralSyncEntity
import com.example.union_sync_api.entity.WorkTypeSyncEntity
import com.example.union_sync_impl.entity.QuickTaskDb
import com.example.union_sync_impl.utils.getMillisDateFromServerFormat
import com.example.union_sync_impl.utils.getStringDateFromMillis
import org.openapitools.client.models.QuickTaskDtoV2

/**
 * Status given to a sync entity whose statusId is null, in both toQuickTaskSyncEntity mappers.
 * toDb and toDto do not apply it, so a row or DTO can still hold a null status.
 */
private const val QUICK_TASK_STATUS_ID = "CREATED"

/**
 * Builds a sync entity directly from a server DTO, converting every server-format date string to
 * epoch millis. Nested "extended" objects are mapped with their own mappers, and each one that is
 * null on the DTO stays null. Two fields come from fallbacks. locationName uses the location's
 * catalogItemName, then its name. reason uses rejectionReason when present, so rejectionReason
 * "late" with reason "other" yields "late". A null statusId becomes "CREATED".
 */
fun QuickTaskDtoV2.toQuickTaskSyncEntity(): QuickTaskSyncEntity =
    QuickTaskSyncEntity(
        id = id,
        dateInsert = getMillisDateFromServerFormat(dateInsert),
        dateUpdate = getMillisDateFromServerFormat(dateUpdate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        number = number,
        serialNumber = serialNumber,
        accountingObject = extendedAccountingObject?.toSyncEntity(),
        comment = comment,
        creationDate = getMillisDateFromServerFormat(creationDate),
        lastUpdateDate = getMillisDateFromServerFormat(lastUpdateDate),
        statusId = statusId ?: QUICK_TASK_STATUS_ID,
        author = extendedAuthor?.toSyncEntity(),
        malfunction = extendedMalfunction?.toSyncEntity(),
        malfunctionSeverity = extendedMalfunctionSeverity?.toEnumSyncEntity(EnumType.MALFUNCTION_SEVERITY),
        priorityId = priorityId,
        structural = extendedStructuralUnit?.toStructuralSyncEntity(),
        organization = extendedBalanceUnit?.toSyncEntity(),
        executor = extendedExecutor?.toSyncEntity(),
        executionDate = getMillisDateFromServerFormat(executionDate),
        completionComment = completionComment,
        locationId = locationId,
        locationName = extendedLocation?.catalogItemName ?: extendedLocation?.name,
        viewed = viewed,
        reason = rejectionReason ?: reason,
        workType = extendedWorkType?.toSyncEntity(),
        hasFile = hasFile,
        baseRoutineTaskId = baseRoutineTaskId,
        baseRoutineTaskCode = baseRoutineTaskCode,
        baseRoutineTaskCreationDate = getMillisDateFromServerFormat(baseRoutineTaskCreationDate),
        baseInspectionId = baseInspectionId
    )

/**
 * Builds the DTO sent to the server for a task created or edited locally. deleted is always false,
 * and dateUpdate is stamped with the current clock at mapping time, so two calls on the same
 * entity can produce different dateUpdate strings. Local names are renamed for the server:
 * structuralId becomes structuralUnitId and organizationId becomes balanceUnitId. Dates go from
 * millis to server strings through getStringDateFromMillis.
 */
fun CreateOrUpdateQuickTaskSyncEntity.toDto(): QuickTaskDtoV2 =
    QuickTaskDtoV2(
        id = id,
        deleted = false,
        dateInsert = getStringDateFromMillis(dateInsert),
        dateUpdate = getStringDateFromMillis(System.currentTimeMillis()),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        number = number,
        serialNumber = serialNumber,
        locationId = locationId,
        accountingObjectId = accountingObjectId,
        comment = comment,
        creationDate = getStringDateFromMillis(creationDate),
        lastUpdateDate = getStringDateFromMillis(lastUpdateDate),
        statusId = statusId,
        authorId = authorId,
        malfunctionId = malfunctionId,
        malfunctionSeverityId = malfunctionSeverityId,
        structuralUnitId = structuralId,
        balanceUnitId = organizationId,
        viewed = viewed,
        executorId = executorId,
        executionDate = getStringDateFromMillis(executionDate),
        reason = reason,
        workTypeId = workTypeId,
        baseRoutineTaskId = baseRoutineTaskId,
        baseRoutineTaskCode = baseRoutineTaskCode,
        baseRoutineTaskCreationDate = getStringDateFromMillis(baseRoutineTaskCreationDate),
        baseInspectionId = baseInspectionId,
        hasFile = hasFile,
        priorityId = priorityId,
        completionComment = completionComment
    )

/**
 * Stores a server DTO as a database row, keeping only foreign-key ids and dropping the extended
 * objects. The row's lookups are rebuilt later by the caller of QuickTaskDb.toQuickTaskSyncEntity.
 * The server's deleted flag is stored as cancel. A null catalogItemName is turned into an empty
 * string by orEmpty. rejectionReason and reason collapse into the single reason column, with
 * rejectionReason winning. After a round trip through QuickTaskDb.toDto, that merged value
 * reappears only as reason.
 */
fun QuickTaskDtoV2.toDb(): QuickTaskDb =
    QuickTaskDb(
        id = id,
        cancel = deleted,
        insertDate = getMillisDateFromServerFormat(dateInsert),
        updateDate = getMillisDateFromServerFormat(dateUpdate),
        catalogItemName = catalogItemName.orEmpty(),
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        number = number,
        serialNumber = serialNumber,
        accountingObjectId = accountingObjectId,
        comment = comment,
        creationDate = getMillisDateFromServerFormat(creationDate),
        lastUpdateDate = getMillisDateFromServerFormat(lastUpdateDate),
        statusId = statusId,
        authorId = authorId,
        malfunctionId = malfunctionId,
        malfunctionSeverityId = malfunctionSeverityId,
        priorityId = priorityId,
        structuralUnitId = structuralUnitId,
        organizationId = balanceUnitId,
        executorId = executorId,
        executionDate = getMillisDateFromServerFormat(executionDate),
        completionComment = completionComment,
        locationId = locationId,
        viewed = viewed,
        reason = rejectionReason ?: reason,
        workTypeId = workTypeId,
        hasFile = hasFile,
        baseRoutineTaskId = baseRoutineTaskId,
        baseRoutineTaskCode = baseRoutineTaskCode,
        baseRoutineTaskCreationDate = getMillisDateFromServerFormat(baseRoutineTaskCreationDate)
    )

/**
 * Rebuilds a server DTO from a stored row, the inverse of QuickTaskDtoV2.toDb. Millisecond dates
 * go back to server strings, and organizationId goes back to balanceUnitId. cancel is nullable in
 * the row, so a missing value is sent as deleted = false rather than null.
 */
fun QuickTaskDb.toDto(): QuickTaskDtoV2 =
    QuickTaskDtoV2(
        id = id,
        deleted = cancel ?: false,
        dateInsert = getStringDateFromMillis(insertDate),
        dateUpdate = getStringDateFromMillis(updateDate),
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        number = number,
        serialNumber = serialNumber,
        locationId = locationId,
        accountingObjectId = accountingObjectId,
        comment = comment,
        creationDate = getStringDateFromMillis(creationDate),
        lastUpdateDate = getStringDateFromMillis(lastUpdateDate),
        statusId = statusId,
        authorId = authorId,
        malfunctionId = malfunctionId,
        malfunctionSeverityId = malfunctionSeverityId,
        structuralUnitId = structuralUnitId,
        balanceUnitId = organizationId,
        viewed = viewed,
        executorId = executorId,
        executionDate = getStringDateFromMillis(executionDate),
        reason = reason,
        workTypeId = workTypeId,
        baseRoutineTaskId = baseRoutineTaskId,
        baseRoutineTaskCode = baseRoutineTaskCode,
        baseRoutineTaskCreationDate = getStringDateFromMillis(baseRoutineTaskCreationDate),
        hasFile = hasFile,
        priorityId = priorityId,
        completionComment = completionComment
    )

/**
 * The row holds only ids, so the caller must resolve the related records itself and pass them in.
 * Every parameter defaults to null, so any relation the caller omits is simply absent from the
 * result rather than looked up here. Dates are already millis in the row and are copied unchanged.
 * As in the DTO mapper, a null statusId becomes "CREATED".
 */
fun QuickTaskDb.toQuickTaskSyncEntity(
    accountingObject: AccountingObjectSyncEntity? = null,
    author: EmployeeSyncEntity? = null,
    executor: EmployeeSyncEntity? = null,
    malfunction: MalfunctionSyncEntity? = null,
    malfunctionSeverity: EnumSyncEntity? = null,
    structural: StructuralSyncEntity? = null,
    organization: BalanceUnitSyncEntity? = null,
    workType: WorkTypeSyncEntity? = null,
    locationName: String? = null
): QuickTaskSyncEntity =
    QuickTaskSyncEntity(
        id = id,
        dateInsert = insertDate,
        dateUpdate = updateDate,
        catalogItemName = catalogItemName,
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        number = number,
        serialNumber = serialNumber,
        comment = comment,
        creationDate = creationDate,
        lastUpdateDate = lastUpdateDate,
        statusId = statusId ?: QUICK_TASK_STATUS_ID,
        priorityId = priorityId,
        executionDate = executionDate,
        completionComment = completionComment,
        locationId = locationId,
        viewed = viewed,
        reason = reason,
        hasFile = hasFile,
        baseRoutineTaskId = baseRoutineTaskId,
        baseRoutineTaskCode = baseRoutineTaskCode,
        baseRoutineTaskCreationDate = baseRoutineTaskCreationDate,
        locationName = locationName,
        author = author,
        executor = executor,
        accountingObject = accountingObject,
        structural = structural,
        organization = organization,
        malfunction = malfunction,
        malfunctionSeverity = malfunctionSeverity,
        workType = workType
    )

/**
 * Writes a locally created or edited task straight into the database, parallel to the
 * CreateOrUpdate toDto mapper. cancel is forced to false. insertDate keeps the entity's
 * dateInsert, while updateDate is set to the current clock, so every save refreshes it. A null
 * catalogItemName is stored as an empty string. structuralId and organizationId map onto the row's
 * structuralUnitId and organizationId columns.
 */
fun CreateOrUpdateQuickTaskSyncEntity.toDb(): QuickTaskDb =
    QuickTaskDb(
        id = id,
        cancel = false,
        insertDate = dateInsert,
        updateDate = System.currentTimeMillis(),
        catalogItemName = catalogItemName.orEmpty(),
        code = code,
        userInserted = userInserted,
        userUpdated = userUpdated,
        number = number,
        serialNumber = serialNumber,
        accountingObjectId = accountingObjectId,
        comment = comment,
        creationDate = creationDate,
        lastUpdateDate = lastUpdateDate,
        statusId = statusId,
        authorId = authorId,
        malfunctionId = malfunctionId,
        malfunctionSeverityId = malfunctionSeverityId,
        priorityId = priorityId,
        structuralUnitId = structuralId,
        organizationId = organizationId,
        executorId = executorId,
        executionDate = executionDate,
        completionComment = completionComment,
        locationId = locationId,
        viewed = viewed,
        reason = reason,
        workTypeId = workTypeId,
        hasFile = hasFile,
        baseRoutineTaskId = baseRoutineTaskId,
        baseRoutineTaskCode = baseRoutineTaskCode,
        baseRoutineTaskCreationDate = baseRoutineTaskCreationDate
    )
