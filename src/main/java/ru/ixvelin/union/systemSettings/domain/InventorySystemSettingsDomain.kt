/*
 * Immutable value holder returned by SystemSettingsRepository.getInventorySystemSettings.
 */
package ru.ixvelin.union.systemSettings.domain

/**
 * Each flag defaults to null, so an unset flag stays distinguishable from an explicit false.
 */
data class InventorySystemSettingsDomain(
    val isMolRequired: Boolean? = null,
    val isStructuralUnitRequired: Boolean? = null,
    val isBalanceUnitRequired: Boolean? = null,
    val isCreationDateRequired: Boolean? = null,
    val isInventoryStartDateRequired: Boolean? = null,
    val isInventoryEndDateDateRequired: Boolean? = null,
    val isLocationRequired: Boolean? = null,
    val isAddRegistersOnDateRequired: Boolean? = null,
)
