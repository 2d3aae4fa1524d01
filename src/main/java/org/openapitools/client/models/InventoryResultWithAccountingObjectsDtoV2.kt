/*
 * Holds one inventory result in JSON form through Moshi, with each @Json name giving the key for
 * its property. Only id and deleted have no default, and every other field falls back to null when
 * it is not given.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * As a data class it gets value-based equals, hashCode and copy. Dates stay raw strings. The
 * structural unit and responsible ids sit beside optional embedded objects, so either one may be
 * set without the other.
 */
data class InventoryResultWithAccountingObjectsDtoV2(
    @Json(name = "id")
    val id: String,
    @Json(name = "deleted")
    val deleted: Boolean,
    @Json(name = "version")
    val version: Int? = null,
    @Json(name = "dateInsert")
    val dateInsert: String? = null,
    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,
    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "userInserted")
    val userInserted: String? = null,
    @Json(name = "userUpdated")
    val userUpdated: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "creationDate")
    val creationDate: String? = null,
    @Json(name = "structuralUnitId")
    val structuralUnitId: String? = null,
    @Json(name = "extendedStructuralUnit")
    val extendedStructuralUnit: StructuralUnitDtoV2? = null,
    @Json(name = "responsibleId")
    val responsibleId: String? = null,
    @Json(name = "extendedResponsible")
    val extendedResponsible: EmployeeDtoV2? = null,
    @Json(name = "filterDate")
    val filterDate: String? = null,
    @Json(name = "accountingObjectsIds")
    val accountingObjectsIds: List<String>? = null
)
