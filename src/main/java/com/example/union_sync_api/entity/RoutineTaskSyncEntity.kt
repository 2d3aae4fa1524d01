/*
 * Carries one routine task record as immutable values, nesting an employee list and an accounting
 * object entity, with no behaviour of its own.
 */
package com.example.union_sync_api.entity

/**
 * As a plain class, not a data class, it compares by reference and has no copy. Nullable fields
 * without defaults must be passed, even as null. To leave out defaulted fields from code to
 * accountingObjectSyncEntity, callers must pass the later fields by name.
 */
class RoutineTaskSyncEntity(
    val id: String,
    val dateInsert: Long?,
    val userInserted: String?,
    val dateUpdate: Long?,
    val userUpdated: String?,
    val employeeId: String?,
    val repeatFrequencyId: String?,
    val description: String?,
    val balanceUnitId: String?,
    val structuralUnitId: String?,
    val responsibleId: String?,
    val workTypeId: String?,
    val workChecklistTemplateId: String?,
    val hasFile: Boolean?,
    val code: String? = null,
    val name: String? = null,
    val statusId: String? = null,
    val dateFrom: Long? = null,
    val dateTo: Long? = null,
    val startDate: Long? = null,
    val executionDate: Long? = null,
    val workTypeName: String? = null,
    val employees: List<EmployeeSyncEntity>? = null,
    val accountingObjectSyncEntity: AccountingObjectSyncEntity? = null,
    val repeatFrequencyLimitDate: String?,
    val planningStatusId: String?,
    val priorityId: String?,
    val totalLaboriousness: String?,
    val baseNomenclatureApplicationId: String?,
    val baseNomenclatureApplicationCode: String?,
    val baseNomenclatureApplicationCreationDate: Long?,
)
