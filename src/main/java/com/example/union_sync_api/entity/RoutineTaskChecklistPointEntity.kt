/*
 * Holds one routine task checklist point as an immutable value object with no logic of its own:
 * only id is required, and every other field has a default, so a caller can build a point from an
 * id alone.
 */
package com.example.union_sync_api.entity

/**
 * As a data class, equals, hashCode and copy cover every field, so two points with the same id but
 * a different version are unequal. Defaults are deleted false, version 1 and null elsewhere.
 */
data class RoutineTaskChecklistPointEntity(
    val id: String,
    val deleted: Boolean = false,
    val dateInsert: Long? = null,
    val dateUpdate: Long? = null,
    val version: Int = 1,
    val catalogItemName: String? = null,
    val code: String? = null,
    val userInserted: String? = null,
    val userUpdated: String? = null,
    val pointOrder: Int? = null,
    val routineTaskId: String? = null,
    val name: String? = null,
    val workChecklistTemplatePointId: String? = null,
    val malfunctionSyncEntity: MalfunctionSyncEntity? = null,
    val completed: Boolean? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val durationOfPointExecution: String? = null,
    val totalDuration: String? = null,
    val duration: String? = null,
    val status: EnumSyncEntity? = null,
    val description: String? = null,
)
