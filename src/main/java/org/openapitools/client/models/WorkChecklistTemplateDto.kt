/*
 * Holds a checklist template's JSON fields, with no links to other objects.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Being a plain class, two instances with equal fields are still unequal; only id is required,
 * with deleted defaulting to false and version to 1.
 */
class WorkChecklistTemplateDto (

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

    @Json(name = "name")
    val name: String? = null

)
