/*
 * Holds one quick task as a flat JSON record, with each Kotlin property bound by @Json to the key
 * of the same name. Only id is required. deleted defaults to false and the rest default to null,
 * so a partly filled task can be built in code. Every date, such as creationDate or executionDate,
 * is kept as a raw String. This class never parses or compares dates. viewed and hasFile are
 * nullable Booleans, so each has three states: true, false and null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Many references appear twice, once as a String id such as executorId and once as a nested DTO
 * such as extendedExecutor of type EmployeeDtoV2. The two are independent constructor parameters,
 * so either may be null while the other is set, and nothing here checks that they agree. It
 * implements DeletedItemDto by overriding id and deleted. As a data class, its equals and hashCode
 * compare every property, nested DTOs included.
 */
data class QuickTaskDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "number")
    val number: String? = null,

    @Json(name = "serialNumber")
    val serialNumber: String? = null,

    @Json(name = "locationId")
    val locationId: String? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "creationDate")
    val creationDate: String? = null,

    @Json(name = "lastUpdateDate")
    val lastUpdateDate: String? = null,

    @Json(name = "statusId")
    val statusId: String? = null,

    @Json(name = "authorId")
    val authorId: String? = null,

    @Json(name = "malfunctionId")
    val malfunctionId: String? = null,

    @Json(name = "malfunctionSeverityId")
    val malfunctionSeverityId: String? = null,

    @Json(name = "structuralUnitId")
    val structuralUnitId: String? = null,

    @Json(name = "balanceUnitId")
    val balanceUnitId: String? = null,

    @Json(name = "viewed")
    val viewed: Boolean? = null,

    @Json(name = "executorId")
    val executorId: String? = null,

    @Json(name = "executionDate")
    val executionDate: String? = null,

    @Json(name = "reason")
    val reason: String? = null,

    @Json(name = "workTypeId")
    val workTypeId: String? = null,

    @Json(name = "baseRoutineTaskId")
    val baseRoutineTaskId: String? = null,

    @Json(name = "baseRoutineTaskCode")
    val baseRoutineTaskCode: String? = null,

    @Json(name = "baseRoutineTaskCreationDate")
    val baseRoutineTaskCreationDate: String? = null,

    @Json(name = "baseInspectionId")
    val baseInspectionId: String? = null,

    @Json(name = "hasFile")
    val hasFile: Boolean? = null,

    @Json(name = "priorityId")
    val priorityId: String? = null,

    @Json(name = "completionComment")
    val completionComment: String? = null,

    @Json(name = "extendedAccountingObject")
    val extendedAccountingObject: AccountingObjectDtoV2? = null,

    @Json(name = "extendedAuthor")
    val extendedAuthor: EmployeeDtoV2? = null,

    @Json(name = "extendedMalfunction")
    val extendedMalfunction: MalfunctionDtoV2? = null,

    @Json(name = "extendedMalfunctionSeverity")
    val extendedMalfunctionSeverity: EnumDtoV2? = null,

    @Json(name = "extendedStructuralUnit")
    val extendedStructuralUnit: StructuralUnitDtoV2? = null,

    @Json(name = "extendedBalanceUnit")
    val extendedBalanceUnit: BalanceUnitDtoV2? = null,

    @Json(name = "extendedExecutor")
    val extendedExecutor: EmployeeDtoV2? = null,

    @Json(name = "extendedLocation")
    val extendedLocation: LocationDtoV2? = null,

    @Json(name = "rejectionReason")
    val rejectionReason: String? = null,

    @Json(name = "extendedWorkType")
    val extendedWorkType: WorkTypeDto? = null
) : DeletedItemDto
