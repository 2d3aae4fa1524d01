/*
 * Carries fourteen Boolean transit settings as a data class, so equality and copy() work field by
 * field.
 */
package com.example.union_sync_api.entity

/**
 * Every flag defaults to false, so callers set only the flags they need; five flags come as
 * From/To pairs.
 */
data class TransitSystemSettingsSyncEntity(
    val isResponsibleRequired: Boolean = false,
    val isStructuralUnitFromRequired: Boolean = false,
    val isBalanceUnitFromRequired: Boolean = false,
    val isPlantFromRequired: Boolean = false,
    val isStoreFromRequired: Boolean = false,
    val isLocationFromRequired: Boolean = false,
    val isReceivingRequired: Boolean = false,
    val isStructuralUnitToRequired: Boolean = false,
    val isBalanceUnitToRequired: Boolean = false,
    val isPlantToRequired: Boolean = false,
    val isStoreToRequired: Boolean = false,
    val isLocationToRequired: Boolean = false,
    val isVehicleRequired: Boolean = false,
    val isVehicleLocationRequired: Boolean = false
)
