/*
 * Immutable value holder returned by SystemSettingsRepository.getTransitSystemSettings, with flags
 * for the From side, the To side and the vehicle.
 */
package ru.ixvelin.union.systemSettings.domain

/**
 * Unlike the inventory settings, every flag here is non-null and defaults to false, so an omitted
 * flag reads as false.
 */
data class TransitSystemSettingsDomain(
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
    val isVehicleLocationRequired: Boolean = false,
)
