/*
 * Describes one point of a checklist template: pointOrder places it, and workChecklistTemplateId
 * and malfunctionId link it by id, while the extended fields can embed the linked template and
 * malfunction objects.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * As in WorkChecklistTemplateDto, only id lacks a default; pointOrder is nullable, so code that
 * sorts points must handle a missing position.
 */
class WorkChecklistTemplatePointDto (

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

    @Json(name = "pointOrder")
    val pointOrder: Int? = null,

    @Json(name = "workChecklistTemplateId")
    val workChecklistTemplateId: String? = null,

    @Json(name = "extendedWorkChecklistTemplate")
    val extendedWorkChecklistTemplate: WorkChecklistTemplateDto? = null,

    @Json(name = "malfunctionId")
    val malfunctionId: String? = null,

    @Json(name = "extendedMalfunction")
    val extendedMalfunction: MalfunctionDtoV2? = null

)
