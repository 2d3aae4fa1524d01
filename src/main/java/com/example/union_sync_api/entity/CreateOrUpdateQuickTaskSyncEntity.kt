/*
 * Carries the fields of a quick task that is created or updated during sync as one immutable
 * value, whose generated equals, hashCode and copy cover every constructor property.
 */
package com.example.union_sync_api.entity

data class CreateOrUpdateQuickTaskSyncEntity(
    val id: String,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val number: String? = null,
    val serialNumber: String? = null,
    val accountingObjectId: String? = null,
    val comment: String? = null,
    val creationDate: Long? = null,
    val lastUpdateDate: Long? = null,
    val statusId: String,
    val authorId: String? = null,
    val executorId: String? = null,
    val structuralId: String? = null,
    val organizationId: String? = null,
    val malfunctionId: String? = null,
    val malfunctionSeverityId: String? = null,
    val priorityId: String? = null,
    val executionDate: Long?,
    val completionComment: String? = null,
    val locationId: String?,
    val viewed: Boolean?,
    val reason: String?,
    val workTypeId: String?,
    val hasFile: Boolean?,
    val baseRoutineTaskId: String?,
    val baseRoutineTaskCode: String?,
    val baseRoutineTaskCreationDate: Long?,
    val baseInspectionId: String? = null
)
