/*
 * Holds nullable flags saying which inventory fields must be filled in, with every flag defaulting
 * to null.
 */
package com.example.union_sync_api.entity

/**
 * A flag left null is distinct from false, so a reader of these settings must decide how to treat
 * an unset requirement.
 */
data class InventorySystemSettingsSyncEntity(
    val isMolRequired: Boolean? = null,
    val isStructuralUnitRequired: Boolean? = null,
    val isBalanceUnitRequired: Boolean? = null,
    val isCreationDateRequired: Boolean? = null,
    val isInventoryStartDateRequired: Boolean? = null,
    val isInventoryEndDateDateRequired: Boolean? = null,
    val isLocationRequired: Boolean? = null,
    val isAddRegistersOnDateRequired: Boolean? = null
)
