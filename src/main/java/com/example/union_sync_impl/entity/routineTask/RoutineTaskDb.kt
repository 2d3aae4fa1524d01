/*
 * Maps a routine task to the routine_task_table Room entity. Identity, cancel flag, insert and
 * update dates and user fields are handed to CatalogItemDb, while this class adds the
 * task-specific columns. Related records such as the employee, status, work type, checklist
 * template and accounting object are stored only as id strings. The work type name and the base
 * nomenclature application code and date are also copied into the row. Timestamps are Long values,
 * while the repeat frequency limit date and total laboriousness are strings.
 */
package com.example.union_sync_impl.entity.routineTask

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.union_sync_impl.entity.core.CatalogItemDb

/**
 * The first six constructor parameters are not properties here, so their columns come from
 * CatalogItemDb. Every task column except catalogItemName is nullable and has no default, so
 * callers must pass each one, even when it is null.
 */
@Entity(tableName = "routine_task_table")
class RoutineTaskDb(
    id: String,
    cancel: Boolean? = false,
    insertDate: Long?,
    updateDate: Long?,
    userInserted: String?,
    userUpdated: String?,
    @ColumnInfo("catalog_item_name") override var catalogItemName: String,
    val code: String?,
    @ColumnInfo("employee_id") val employeeId: String?,
    @ColumnInfo("date_from") val dateFrom: Long?,
    @ColumnInfo("date_to") val dateTo: Long?,
    @ColumnInfo("start_date") val startDate: Long?,
    @ColumnInfo("execution_date") val executionDate: Long?,
    @ColumnInfo("repeat_frequency_id") val repeatFrequencyId: String?,
    @ColumnInfo("accounting_object_id") val accountingObjectId: String?,
    val description: String?,
    @ColumnInfo("status_id") val statusId: String?,
    @ColumnInfo("balance_unit_id") val balanceUnitId: String?,
    @ColumnInfo("structural_unit_id") val structuralUnitId: String?,
    @ColumnInfo("responsible_id") val responsibleId: String?,
    @ColumnInfo("work_type_id") val workTypeId: String?,
    @ColumnInfo("work_type_name") val workTypeName: String?,
    @ColumnInfo("work_checklist_template_id") val workChecklistTemplateId: String?,
    @ColumnInfo("has_file") val hasFile: Boolean?,
    @ColumnInfo("repeat_frequency_limit_date") val repeatFrequencyLimitDate: String?,
    @ColumnInfo("planning_status_id") val planningStatusId: String?,
    @ColumnInfo(name = "priority_id") val priorityId: String?,
    @ColumnInfo(name = "total_laboriousness") val totalLaboriousness: String?,
    @ColumnInfo(name = "base_nomenclature_application_id")val baseNomenclatureApplicationId: String?,
    @ColumnInfo(name = "base_nomenclature_application_code")val baseNomenclatureApplicationCode: String?,
    @ColumnInfo(name = "base_nomenclature_application_creation_date")val baseNomenclatureApplicationCreationDate: Long?,
) : CatalogItemDb(id, cancel, insertDate, updateDate, userUpdated, userInserted)
