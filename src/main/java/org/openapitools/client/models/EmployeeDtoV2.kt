/*
 * A catalog entry for an employee, with first name, last name, patronymic, number, and user and
 * person ids. Balance unit and structural unit each come as an id plus an optional expanded
 * object.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * BlindInventoryDto nests it as extendedMol and DismountingDtoV2 as extendedResponsible.
 * Implements DeletedItemDto; id is required and deleted defaults to false.
 */
data class EmployeeDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "firstname")
    val firstname: String? = null,

    @Json(name = "lastname")
    val lastname: String? = null,

    @Json(name = "patronymic")
    val patronymic: String? = null,

    @Json(name = "number")
    val number: String? = null,

    @Json(name = "userId")
    val userId: String? = null,

    @Json(name = "personId")
    val personId: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "balanceUnitId")
    val balanceUnitId: String? = null,

    @Json(name = "extendedBalanceUnit")
    val extendedBalanceUnit: BalanceUnitDtoV2? = null,

    @Json(name = "structuralUnitId")
    val structuralUnitId: String? = null,

    @Json(name = "extendedStructuralUnit")
    val extendedStructuralUnit: StructuralUnitDtoV2? = null
) : DeletedItemDto
