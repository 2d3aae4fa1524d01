/*
 * Holds a settings record of boolean flags marking which fields are required, grouped into source
 * (From) and destination (To) sides.
 */
package com.example.union_sync_impl.entity

/**
 * Every flag defaults to false, so a record built from id alone requires nothing.
 */
data class TransitSystemSettingsDb(
    val id: String,
    val cancel: Boolean = false,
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
