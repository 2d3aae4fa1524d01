/*
 * Describes a print job with its status, object type, template, responsible unit and a set of
 * filter flags, and implements DeletedItemDto. printTemplateId sits beside an embedded
 * extendedPrintTemplate, and the two are set separately.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id is required and deleted defaults to false. marked, writtenOff, available, given,
 * accountingObject, remains, markedRemains and notMarkedRemains are all nullable Booleans, so each
 * has three states, and null must be handled apart from false. The class enforces no relation
 * between the flags, so markedRemains and notMarkedRemains may both be true.
 */
data class PrintJobDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "description")
    val description: String? = null,

    @Json(name = "creationDate")
    val creationDate: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "structuralUnitId")
    val structuralUnitId: String? = null,

    @Json(name = "responsibleId")
    val responsibleId: String? = null,

    @Json(name = "printJobStatusId")
    val printJobStatusId: String? = null,

    @Json(name = "printObjectTypeId")
    val printObjectTypeId: String? = null,

    @Json(name = "printTemplateId")
    val printTemplateId: String? = null,

    @Json(name = "marked")
    val marked: Boolean? = null,

    @Json(name = "writtenOff")
    val writtenOff: Boolean? = null,

    @Json(name = "available")
    val available: Boolean? = null,

    @Json(name = "given")
    val given: Boolean? = null,

    @Json(name = "accountingObject")
    val accountingObject: Boolean? = null,

    @Json(name = "remains")
    val remains: Boolean? = null,

    @Json(name = "markedRemains")
    val markedRemains: Boolean? = null,

    @Json(name = "notMarkedRemains")
    val notMarkedRemains: Boolean? = null,

    @Json(name = "extendedPrintTemplate")
    val extendedPrintTemplate: PrintTemplateDtoV2? = null
) : DeletedItemDto
