/*
 * Records that an employee is assigned to a routine task, storing both sides only as id strings.
 */
package com.example.union_sync_impl.entity.routineTask

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * Rows of this type are embedded unprefixed in FullRoutineTaskEmployeeRecordDb. Identity and audit
 * fields are passed to CatalogItemDb rather than declared here.
 */
@Entity(tableName = "routine_task_employee_table")
class RoutineTaskEmployeeRecordDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    @ColumnInfo("catalog_item_name") override var catalogItemName: String,
    val code: String?,
    @ColumnInfo("routine_task_id") val routineTaskId: String?,
    @ColumnInfo("employee_id") val employeeId: String?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
