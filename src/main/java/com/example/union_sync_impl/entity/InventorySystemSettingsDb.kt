/*
 * Carries one inventory settings record keyed by id, with a cancel flag that defaults to false and
 * a set of flags saying whether each inventory field is required.
 */
package com.example.union_sync_impl.entity

import androidx.room.PrimaryKey

/**
 * Each requirement flag is a nullable Boolean defaulting to null, so a flag can be left unset,
 * which is distinct from an explicit false.
 */
data class InventorySystemSettingsDb(
    @PrimaryKey
    val id: String,
    val cancel: Boolean = false,
    val isMolRequired: Boolean? = null,
    val isStructuralUnitRequired: Boolean? = null,
    val isBalanceUnitRequired: Boolean? = null,
    val isCreationDateRequired: Boolean? = null,
    val isInventoryStartDateRequired: Boolean? = null,
    val isInventoryEndDateDateRequired: Boolean? = null,
    val isLocationRequired: Boolean? = null,
    val isAddRegistersOnDateRequired: Boolean? = null,
)
