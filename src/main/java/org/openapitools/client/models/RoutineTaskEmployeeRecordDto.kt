/*
 * Describes, for JSON mapping with Moshi, a record that ties one routine task to one employee by
 * their ids, and can also carry the full task and employee objects.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * As a data class it compares, hashes and copies by every field. Only id has no default, and
 * version starts at 1.
 */
data class RoutineTaskEmployeeRecordDto(

    @Json(name = "id")
    val id: String,

    @Json(name = "deleted")
    val deleted: Boolean = false,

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

    @Json(name = "routineTaskId")
    val routineTaskId: String? = null,

    @Json(name = "extendedRoutineTask")
    val extendedRoutineTask: RoutineTaskDto? = null,

    @Json(name = "employeeId")
    val employeeId: String? = null,

    @Json(name = "extendedEmployee")
    val extendedEmployee: EmployeeDtoV2? = null
)
