/*
 * Carries inventory rule settings mapped to JSON keys through Moshi @Json names. Only id has no
 * default, deleted falls back to false and version to 0. The four rule flags stay null when not
 * set, which is distinct from false.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * This is a plain class, not a data class, so two instances are equal only when they are the same
 * object, and it has no generated copy.
 */
class InventoryRulesSettingsDto(
    @Json(name = "id")
    val id: String,
    @Json(name = "deleted")
    val deleted: Boolean = false,
    @Json(name = "dateInsert")
    val dateInsert: String? = null,
    @Json(name = "dateUpdate")
    val dateUpdate: String? = null,
    @Json(name = "version")
    val version: Int = 0,
    @Json(name = "catalogItemName")
    val catalogItemName: String? = null,
    @Json(name = "code")
    val code: String? = null,
    @Json(name = "userInserted")
    val userInserted: String? = null,
    @Json(name = "userUpdated")
    val userUpdated: String? = null,
    @Json(name = "forbidStartInventoryBeforePlannedStartDate")
    val forbidStartInventoryBeforePlannedStartDate: Boolean? = null,
    @Json(name = "forbidWorkWithInventoryAfterPlannedEndDate")
    val forbidWorkWithInventoryAfterPlannedEndDate: Boolean? = null,
    @Json(name = "notDisplayPlannedRemainsQuantityInMobileClient")
    val notDisplayPlannedRemainsQuantityInMobileClient: Boolean? = null,
    @Json(name = "displayUnmarkedAccountingObjectsFlag")
    val displayUnmarkedAccountingObjectsFlag: Boolean? = null
)
