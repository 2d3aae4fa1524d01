/*
 * Holds one tag writing job. Several references come in pairs of an id and a ready name, such as
 * structuralUnitId with structuralUnitName and writeTagJobStatusId with writeTagJobStatusName. The
 * responsible person appears three times: responsibleId, responsibleName and a nested
 * extendedResponsible.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * accountingObjectsCount and reservesCount are nullable Longs held as given. The class does not
 * count anything itself, and nothing here checks that a name matches its id. It overrides id and
 * deleted from DeletedItemDto, and only id is required.
 */
data class WriteTagJobDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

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

    @Json(name = "creationDate")
    val creationDate: String? = null,

    @Json(name = "structuralUnitId")
    val structuralUnitId: String? = null,

    @Json(name = "structuralUnitName")
    val structuralUnitName: String? = null,

    @Json(name = "responsibleId")
    val responsibleId: String? = null,

    @Json(name = "responsibleName")
    val responsibleName: String? = null,

    @Json(name = "writeTagJobStatusId")
    val writeTagJobStatusId: String? = null,

    @Json(name = "writeTagJobStatusName")
    val writeTagJobStatusName: String? = null,

    @Json(name = "writeTagObjectTypeId")
    val writeTagObjectTypeId: String? = null,

    @Json(name = "writeTagObjectTypeName")
    val writeTagObjectTypeName: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "mol")
    val mol: String? = null,

    @Json(name = "accountingObjectsCount")
    val accountingObjectsCount: Long? = null,

    @Json(name = "reservesCount")
    val reservesCount: Long? = null,

    @Json(name = "extendedResponsible")
    val extendedResponsible: EmployeeDtoV2? = null
) : DeletedItemDto
