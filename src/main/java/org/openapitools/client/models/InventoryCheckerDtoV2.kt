/*
 * Moshi-mapped checker record that links an inventory and an employee by required ids, with
 * optional expanded objects for each.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Implements DeletedItemDto through the overriding id and deleted properties; these, inventoryId
 * and employeeId have no defaults, so callers must supply them, while every other field defaults
 * to null.
 */
data class InventoryCheckerDtoV2(
    @Json(name = "id")
    override val id: String,
    @Json(name = "deleted")
    override val deleted: Boolean,
    @Json(name = "dateInsert")
    val dateInsert: String? = null,
    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,
    @Json(name = "version")
    val version: Int? = null,
    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "userInserted")
    val userInserted: String? = null,
    @Json(name = "userUpdated")
    val userUpdated: String? = null,
    @Json(name = "inventoryId")
    val inventoryId: String,
    @Json(name = "extendedInventory")
    val extendedInventory: InventoryDtoV2? = null,
    @Json(name = "employeeId")
    val employeeId: String,
    @Json(name = "extendedEmployee")
    val extendedEmployee: EmployeeDtoV2? = null,
    @Json(name = "isCheckersHead")
    val isCheckersHead: Boolean? = null
) : DeletedItemDto
