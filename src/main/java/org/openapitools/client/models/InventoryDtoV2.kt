/*
 * Describes one inventory with its type and state ids, dates, responsible unit ids, comment and
 * progress counters. It does not implement DeletedItemDto and has no deleted field, unlike most
 * catalog models here. References such as molId and balanceUnitId come with embedded objects,
 * extendedMol and extendedBalanceUnit, which are separate fields that the class never syncs.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only id is required and every other field defaults to null. The two counters are Int here, where
 * InspectionDto uses Long, so values above Int.MAX_VALUE (2147483647) cannot be held. Planned and
 * actual start and end dates are separate raw strings, and viewed is a nullable Boolean, so null
 * stays distinct from false.
 */
data class InventoryDtoV2(
    @Json(name = "id")
    val id: String,

    @Json(name = "code")
    val code: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "inventoryTypeId")
    val inventoryTypeId: String? = null,

    @Json(name = "inventoryStateId")
    val inventoryStateId: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "molId")
    val molId: String? = null,

    @Json(name = "structuralUnitId")
    val structuralUnitId: String? = null,

    @Json(name = "balanceUnitId")
    val balanceUnitId: String? = null,

    @Json(name = "creationDate")
    val creationDate: String? = null,

    @Json(name = "inventoryStartDate")
    val inventoryStartDate: String? = null,

    @Json(name = "inventoryEndDate")
    val inventoryEndDate: String? = null,

    @Json(name = "plannedInventoryStartDate")
    val plannedInventoryStartDate: String? = null,

    @Json(name = "plannedInventoryEndDate")
    val plannedInventoryEndDate: String? = null,

    @Json(name = "inventoryBaseId")
    val inventoryBaseId: String? = null,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "plantId")
    val plantId: String? = null,

    @Json(name = "storeId")
    val storeId: String? = null,

    @Json(name = "userInserted")
    val userInserted: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "viewed")
    val viewed: Boolean? = null,

    @Json(name = "extendedMol")
    val extendedMol: EmployeeDtoV2? = null,

    @Json(name = "extendedBalanceUnit")
    val extendedBalanceUnit: BalanceUnitDtoV2? = null,

    @Json(name = "accountingObjectsCount")
    val accountingObjectsCount: Int? = null,

    @Json(name = "accountingObjectsFoundAndNewCount")
    val accountingObjectsFoundAndNewCount: Int? = null
)
