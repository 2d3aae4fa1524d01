/*
 * Holds one dismounting document, with name, creation and completion dates, status, type,
 * responsible employee and balance unit. Its lines are DismountingRecordDtoV2 items that point
 * back through dismountingId. DismountingRequest carries it together with those lines, and
 * DismountingComplete carries it together with object ids.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Several values come both as ids and as objects, such as responsibleId with extendedResponsible
 * and accountingObjectId with extendedAccountingObject. structuralUnitId also sits next to a
 * structuralUnits list. The class keeps none of these consistent. Implements DeletedItemDto, with
 * id required and deleted false by default.
 */
data class DismountingDtoV2(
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

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "creationDate")
    val creationDate: String? = null,

    @Json(name = "completionDate")
    val completionDate: String? = null,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "statusId")
    val statusId: String? = null,

    @Json(name = "responsibleId")
    val responsibleId: String? = null,

    @Json(name = "balanceUnitId")
    val balanceUnitId: String? = null,

    @Json(name = "accountingObjectId")
    val accountingObjectId: String? = null,

    @Json(name = "typeId")
    val typeId: String? = null,

    @Json(name = "structuralUnitId")
    val structuralUnitId: String? = null,

    @Json(name = "extendedResponsible")
    val extendedResponsible: EmployeeDtoV2? = null,

    @Json(name = "structuralUnits")
    val structuralUnits: List<String>? = null,

    @Json(name = "extendedBalanceUnit")
    val extendedBalanceUnit: BalanceUnitDtoV2? = null,

    @Json(name = "extendedAccountingObject")
    val extendedAccountingObject: AccountingObjectDtoV2? = null
) : DeletedItemDto
