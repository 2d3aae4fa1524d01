/*
 * Holds one point of a routine task checklist, linked by routineTaskId and
 * workChecklistTemplatePointId. pointOrder is a nullable Int, so points with no order can occur.
 * startDate, endDate and all three duration fields are raw Strings. No arithmetic joins duration,
 * durationOfPointExecution and totalDuration in this class.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * version is a non-null Int that defaults to 1, unlike the nullable version of the numerator DTOs.
 * The status appears in three independent forms: statusId, the status string and the nested
 * extendedStatus. Each is nullable, and nothing keeps them in step. It overrides id and deleted
 * from DeletedItemDto.
 */
data class RoutineTaskChecklistPointDto(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "version")
    val version: Int = 1,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "pointOrder")
    val pointOrder: Int? = null,

    @Json(name = "routineTaskId")
    val routineTaskId: String? = null,

    @Json(name = "workChecklistTemplatePointId")
    val workChecklistTemplatePointId: String? = null,

    @Json(name = "malfunctionId")
    val malfunctionId: String? = null,

    @Json(name = "completed")
    val completed: Boolean? = null,

    @Json(name = "startDate")
    val startDate: String? = null,

    @Json(name = "endDate")
    val endDate: String? = null,

    @Json(name = "durationOfPointExecution")
    val durationOfPointExecution: String? = null,

    @Json(name = "totalDuration")
    val totalDuration: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "duration")
    val duration: String? = null,

    @Json(name = "statusId")
    val statusId: String? = null,

    @Json(name = "status")
    val status: String? = null,

    @Json(name = "extendedStatus")
    val extendedStatus: EnumDtoV2? = null,

    @Json(name = "extendedMalfunction")
    val extendedMalfunction: MalfunctionDtoV2? = null
) : DeletedItemDto
