/*
 * Holds, for one document type, which document fields must be filled in.
 */
package ru.ixvelin.union.systemSettings.domain

/**
 * Every flag defaults to false, so building it with only documentTypeId marks nothing as required;
 * as a data class it compares by all fields, and copy can change single flags.
 */
data class DocumentSystemSettingsDomain(
    val documentTypeId: String,
    val isMolRequired: Boolean = false,
    val isMolReceivingRequired: Boolean = false,
    val isExploitingRequired: Boolean = false,
    val isStructuralUnitFromRequired: Boolean = false,
    val isStructuralUnitToRequired: Boolean = false,
    val isBalanceUnitFromRequired: Boolean = false,
    val isBalanceUnitToRequired: Boolean = false,
    val isLocationFromRequired: Boolean = false,
    val isLocationToRequired: Boolean = false,
    val isdPlantFromRequired: Boolean = false,
    val isdPlantToRequired: Boolean = false,
    val isStoreFromRequired: Boolean = false,
    val isStoreToRequired: Boolean = false,
    val isProjectRequired: Boolean = false,
    val isCounterpartyRequired: Boolean = false,
    val isPlannedReturnDateRequired: Boolean = false,
)
