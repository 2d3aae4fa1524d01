/*
 * Carries one accounting object as exchanged in JSON through Moshi, with each property bound to
 * the key named in its @Json annotation. Only id is required. Every other property is nullable or
 * has a default, so a payload holding just an id still parses, with deleted false and the rest
 * null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Implements DeletedItemDto through id and deleted, so code written against that interface can
 * handle it like the other catalog items. The flags marked, forWriteOff and requiresRepair are
 * nullable, so an absent key leaves them null rather than false; only deleted falls back to false.
 */
data class AccountingObjectDtoV2(
    @Json(name = "id")
    override val id: String,

    @Json(name = "deleted")
    override val deleted: Boolean = false,

    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "inventoryNumber")
    val inventoryNumber: String? = null,

    @Json(name = "factoryNumber")
    val factoryNumber: String? = null,

    @Json(name = "barcodeValue")
    val barcodeValue: String? = null,

    @Json(name = "rfidValue")
    val rfidValue: String? = null,

    @Json(name = "locationId")
    val locationId: String? = null,

    @Json(name = "molId")
    val molId: String? = null,

    @Json(name = "exploitingId")
    val exploitingId: String? = null,

    @Json(name = "dateInsert")
    val dateInsert: String? = null,

    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,

    @Json(name = "statusId")
    val statusId: String? = null,

    @Json(name = "structuralId")
    val structuralId: String? = null,

    @Json(name = "plantId")
    val plantId: String? = null,

    @Json(name = "storeId")
    val storeId: String? = null,

    @Json(name = "balanceUnitId")
    val balanceUnitId: String? = null,

    @Json(name = "projectId")
    val projectId: String? = null,

    @Json(name = "counterpartyId")
    val counterpartyId: String? = null,

    @Json(name = "userUpdated")
    val userUpdated: String? = null,

    @Json(name = "equipmentTypeId")
    val equipmentTypeId: String? = null,

    @Json(name = "comment")
    val comment: String? = null,

    @Json(name = "marked")
    val marked: Boolean? = null,

    @Json(name = "forWriteOff")
    val forWriteOff: Boolean? = null,

    @Json(name = "requiresRepair")
    val requiresRepair: Boolean? = null
) : DeletedItemDto
