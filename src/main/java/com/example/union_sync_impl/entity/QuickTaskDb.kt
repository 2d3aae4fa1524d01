/*
 * Room entity for the quick_task table, holding one task as a flat row. Related records such as
 * status, author, executor, location and base routine task are stored only as string ids, and
 * dates are stored as Long values. The id, cancel flag and insert/update audit fields are passed
 * up to CatalogItemDb.
 */
package com.example.union_sync_impl.entity

import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

@Entity(
    tableName = "quick_task"
)
class QuickTaskDb(
    id: String,
    cancel: Boolean? = false,
    userUpdated: String?,
    userInserted: String?,
    insertDate: Long?,
    updateDate: Long?,
    override var catalogItemName: String,
    val creationDate: Long?,
    val lastUpdateDate: Long?,
    val number: String?,
    val serialNumber: String?,
    val code: String?,
    val accountingObjectId: String?,
    val comment: String?,
    val statusId: String?,
    val authorId: String?,
    val malfunctionId: String?,
    val malfunctionSeverityId: String?,
    val priorityId: String?,
    val structuralUnitId: String?,
    val organizationId: String?,
    val executorId: String?,
    val executionDate: Long?,
    val completionComment: String?,
    val locationId: String?,
    val viewed: Boolean?,
    val reason: String?,
    val workTypeId: String?,
    val hasFile: Boolean?,
    val baseRoutineTaskId: String?,
    val baseRoutineTaskCode: String?,
    val baseRoutineTaskCreationDate: Long?
) : CatalogItemDb(
    id,
    cancel,
    insertDate,
    updateDate,
    userUpdated,
    userInserted,
)
