/*
 * Holds one inventory rules settings record with audit fields and four optional rule flags
 * defaulting to null.
 */
package com.example.union_sync_impl.entity

/**
 * A plain class, not a data class, so equality is by reference and there is no copy.
 */
class InventoryRulesSettingsDb (
    val id: String,
    val cancel: Boolean = false,
    val dateInsert: Long?,
    val dateUpdate: Long?,
    val catalogItemName: String?,
    val code: String?,
    val userInserted: String?,
    val userUpdated: String?,

    val forbidStartInventoryBeforePlannedStartDate: Boolean? = null,
    val forbidWorkWithInventoryAfterPlannedEndDate: Boolean? = null,
    val notDisplayPlannedRemainsQuantityInMobileClient: Boolean? = null,
    val displayUnmarkedAccountingObjectsFlag: Boolean? = null
)
