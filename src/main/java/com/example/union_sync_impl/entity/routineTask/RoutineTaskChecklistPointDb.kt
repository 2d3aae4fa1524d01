/*
 * Stores one checklist point of a routine task as a standalone Room entity with its own string
 * primary key. It does not extend CatalogItemDb, so it declares its own audit columns. Dates are
 * stored as Long values. Durations are kept as strings.
 */
package com.example.union_sync_impl.entity.routineTask

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every property except id has a default, so a row can be built from an id alone, with version 1
 * and cancel false. The routine_task_id column relates points to a task only by value, because no
 * foreign key is declared. A null point_order leaves the order of points undefined.
 */
@Entity(tableName = "routine_task_checklist_point_table")
class RoutineTaskChecklistPointDb(
    @PrimaryKey val id: String,
    val cancel: Boolean = false,
    @ColumnInfo("date_insert") val dateInsert: Long ?= null,
    @ColumnInfo("date_update") val dateUpdate: Long ?= null,
    val version: Int = 1,
    @ColumnInfo("catalog_item_name") val catalogItemName: String ?= null,
    val code: String ?= null,
    @ColumnInfo("user_inserted") val userInserted: String ?= null,
    @ColumnInfo("user_updated") val userUpdated: String ?= null,
    @ColumnInfo("routine_task_id") val routineTaskId: String ?= null,
    @ColumnInfo("work_checklist_template_point_id") val workChecklistTemplatePointId: String ?= null,
    @ColumnInfo("malfunction_id") val malfunctionId: String ?= null,
    val completed: Boolean ?= null,
    @ColumnInfo("start_date") val startDate: Long ?= null,
    @ColumnInfo("end_date") val endDate: Long ?= null,
    @ColumnInfo("duration_of_point_execution") val durationOfPointExecution: String ?= null,
    @ColumnInfo("total_duration") val totalDuration: String ?= null,
    @ColumnInfo("point_order") val pointOrder: Int ?= null,
    val name: String ?= null,
    val description: String ?= null,
    val duration: String ?= null,
    @ColumnInfo("status_id") val statusId: String ?= null
)
