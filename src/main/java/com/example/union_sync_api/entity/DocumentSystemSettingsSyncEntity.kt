/*
 * Holds one document type's field requirement flags; every flag defaults to false, so only
 * documentTypeId must be given and omitted fields count as not required.
 */
package com.example.union_sync_api.entity

/**
 * As a data class, instances with equal type id and flags compare equal, and copy() can change
 * single flags.
 */
data class DocumentSystemSettingsSyncEntity (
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
